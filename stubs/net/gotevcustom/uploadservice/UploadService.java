package net.gotevcustom.uploadservice;

import net.gotevcustom.uploadservice.http.HttpStack;

/**
 * Stand-in for the maker's own fork of an upload library: only the settings the app sets at start.
 */
public class UploadService {
    public static String NAMESPACE = "net.gotevcustom";
    public static HttpStack HTTP_STACK;
}
