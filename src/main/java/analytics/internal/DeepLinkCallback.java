/*
 * Handles the network response for a deferred deep link. On success it marks the link as fetched,
 * parses the JSON body, and checks that some activity resolves the link. It then records a "_cmp"
 * event carrying the click identifiers and may send a broadcast. Failures, empty bodies, empty
 * links and parse errors are only logged. The class also implements DeepLinkDependencies by
 * exposing parts of MeasurementContext, checking each one through checkComponent or checkService
 * before returning it.
 */
package analytics.internal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import appinfo.AppInfoProvider;
import org.json.JSONException;
import org.json.JSONObject;
import time.TimeSource;

public class DeepLinkCallback implements NetworkCallback, DeepLinkDependencies {

    public final MeasurementContext app;

    /**
     * Only variant 1 checks that app is non-null; any other variant stores it unchecked.
     */
    public DeepLinkCallback(MeasurementContext app, int variant) {
        if (variant != 1) {
            this.app = app;
            return;
        }
        com.google.android.gms.common.internal.Preconditions.checkNotNull(app);
        this.app = app;
    }

    @Override
    public final void onNetworkResponse(String message, int statusCode, Throwable error, byte[] bodyBytes, Map<String, List<String>> headers) {
        boolean success = false;
        // Success needs status 200, 204 or 304 and no exception, so a 200 with an error still
        // counts as a failure.
        if ((statusCode == 200 || statusCode == 204 || statusCode == 304) && error == null) {
            success = true;
        }

        if (!success) {
            Logger logger = app.logger;
            MeasurementContext.checkService(logger);
            logger.warning.log("Network Request for Deferred Deep Link failed. response, exception", statusCode, error);
        } else {
            StorageHelper storage = app.storage;
            MeasurementContext.checkComponent(storage);
            DeepLinkValidator validator = app.deepLinkValidator;
            // The fetched flag is set before the body is examined, so an empty or unparsable body
            // still counts as fetched.
            storage.deepLinkFetched.setValue(true);
            Logger logger = app.logger;
            if (bodyBytes == null || bodyBytes.length == 0) {
                MeasurementContext.checkService(logger);
                logger.info.log("Deferred Deep Link response empty.");
            } else {
                // Decodes the body with the platform default charset.
                String body = new String(bodyBytes);
                String deepLink = "";
                String gclid = "";
                String gbraid = "";
                String gadSource = "";
                double timestamp = 0;

                try {
                    JSONObject response = new JSONObject(body);
                    // A missing key yields an empty string, which ends handling below.
                    deepLink  = response.optString("deeplink", "");
                    if (TextUtils.isEmpty(deepLink)) {
                        MeasurementContext.checkService(logger);
                        logger.info.log("Deferred Deep Link is empty.");
                        return;
                    }
                    gclid = response.optString("gclid", "");
                    gbraid = response.optString("gbraid", "");
                    gadSource = response.optString("gad_source", "");
                    // A missing timestamp becomes 0 and is passed to shouldBroadcastDeepLink as
                    // is.
                    timestamp = response.optDouble("timestamp", 0);
                    Bundle args = new Bundle();
                    MeasurementContext.checkComponent(validator);
                    // The deep link is valid only if some activity can open it
                    boolean validDeepLink = false;
                    if (!TextUtils.isEmpty(deepLink)) {
                        // Asks the package manager for activities that handle a VIEW intent on the
                        // parsed URI, with no extra flags.
                        List<ResolveInfo> activities = validator.app.context.getPackageManager()
                                .queryIntentActivities(new Intent("android.intent.action.VIEW", Uri.parse(deepLink)), 0);
                        validDeepLink = activities != null && !activities.isEmpty();
                    }
                    if (!validDeepLink) {
                        MeasurementContext.checkService(logger);
                        logger.warning.log("Deferred Deep Link validation failed. gclid, gbraid, deep link", gclid, gbraid, deepLink);
                    } else {
                        // gbraid and gad_source are added only when non-empty, while gclid is
                        // always added, even as an empty string.
                        if (!TextUtils.isEmpty(gbraid)) {
                            args.putString("gbraid", gbraid);
                        }

                        if (!TextUtils.isEmpty(gadSource)) {
                            args.putString("gad_source", gadSource);
                        }

                        args.putString("gclid", gclid);
                        args.putString("_cis", "ddp");
                        // Records the campaign event with origin "auto"; "_cis" set to "ddp" marks
                        // its source.
                        app.eventRecorder.recordEvent(args, "auto", "_cmp");

                        // The broadcast is sent only if the validator approves this link and
                        // timestamp.
                        if (!TextUtils.isEmpty(deepLink) && validator.shouldBroadcastDeepLink(deepLink, timestamp)) {
                            Intent intent = new Intent("android.google.analytics.action.DEEPLINK_ACTION");

                            validator.app.context.sendBroadcast(intent);
                        }
                    }
                } catch (JSONException e) {
                    // A malformed body is logged as an error, and no event is recorded.
                    MeasurementContext.checkService(logger);
                    logger.error.log("Failed to parse the Deferred Deep Link response. exception", e);
                }

            }
        }
    }

    public final StorageHelper getStorage() {
        StorageHelper storage = app.storage;
        MeasurementContext.checkComponent(storage);
        return storage;
    }

    public final DeepLinkValidator getDeepLinkValidator() {
        DeepLinkValidator validator = app.deepLinkValidator;
        MeasurementContext.checkComponent(validator);
        return validator;
    }

    /**
     * Delegates to the upload scheduler after checkService.
     */
    public void scheduleUpload() {
        UploadScheduler scheduler = app.uploadScheduler;
        MeasurementContext.checkService(scheduler);
        scheduler.scheduleUpload();
    }

    @Override
    public final Context getContext() {
        return app.context;
    }

    @Override
    public final TimeSource getClock() {
        return app.clock;
    }

    @Override
    public final AppInfoProvider getAppInfo() {
        return app.appInfo;
    }

    @Override
    public final Logger getLogger() {
        Logger logger = app.logger;
        MeasurementContext.checkService(logger);
        return logger;
    }

    @Override
    public final UploadScheduler getUploadScheduler() {
        UploadScheduler scheduler = app.uploadScheduler;
        MeasurementContext.checkService(scheduler);
        return scheduler;
    }
}
