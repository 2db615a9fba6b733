/*
 * Sets the upload service's namespace and HTTP stack, then creates the application's video folder.
 * shouldBeInitialized returns true, so this always runs.
 */
package com.syvavia.feature.unauthorized.startup.initializer;

import android.content.Context;

import com.syvavia.eko.BuildConfig;
import com.syvavia.eko.Utils.NetUtil;
import com.syvavia.video.VideoFileUtils;

import java.util.concurrent.TimeUnit;

import net.gotev.uploadservice.okhttp.OkHttpStack;
import net.gotev.uploadservice.UploadService;

public class SomeSmallLeftoversInitializer implements StartupInitializer {
    @Override
    public void initialize(Context context) {
        UploadService.NAMESPACE = BuildConfig.APPLICATION_ID;
        // newBuilder copies the shared client's settings and only replaces the read timeout,
        // raising it to 3 minutes so slow upload responses are not cut off.
        UploadService.HTTP_STACK = new OkHttpStack(NetUtil.getOkHttpClient(null).newBuilder()
                .readTimeout(3, TimeUnit.MINUTES)
                .build());
        //for creating application folder for video
        VideoFileUtils.createApplicationFolder();
    }

    @Override
    public boolean shouldBeInitialized() {
        return true;
    }
}
