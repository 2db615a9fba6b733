package net.gotevcustom.uploadservice.http;

/**
 * Stand-in for the upload library's HTTP stack: the client that uploads go through.
 */
public interface HttpStack {
}
