/*
 * Entry activity for scheme links. In onStart it reads gameId and gameNm from the link's query.
 * When both are non-empty, it forwards to MainActivity with a rebuilt coupon URL and the query
 * values as extras; otherwise it opens MainActivity plainly. Either way the activity finishes
 * itself, so only MainActivity remains.
 */
package com.cyranex.gcouponplay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.inject.BaseSchemeActivity;

import timber.log.Timber;

public final class SchemeActivity extends BaseSchemeActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();

        boolean hasGameId;
        String gameId;
        String gameNm;
        Uri uri = getIntent().getData();
        if (uri != null) {
            gameId = uri.getQueryParameter("gameId");
        } else {
            gameId = null;
        }
        if (uri != null) {
            gameNm = uri.getQueryParameter("gameNm");
        } else {
            gameNm = null;
        }
        // Both values must be present and non-empty. A link carrying gameId=7 but no gameNm falls
        // through to the plain launch.
        if (gameId != null) {
            hasGameId = gameId.length() > 0;
            if (hasGameId) {
                if (gameNm != null) {
                    if (gameNm.length() > 0) {
                        handleDeepLink();
                        // Returning skips the plain launch below, because handleDeepLink starts
                        // MainActivity and finishes the activity itself.
                        return;
                    }
                }
            }
        }
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    public final void handleDeepLink() {
        String gameNm;
        String gameId;
        String linkType;
        Uri deepLinkUri = getIntent().getData();
        Timber.d("onstart deepLinkUri: " + deepLinkUri, new Object[0]);
        Timber.d("deeplink schemeActivity  handleDeepLink: " + deepLinkUri, new Object[0]);

        if (deepLinkUri != null) {
            linkType = deepLinkUri.getQueryParameter("linkType");
        } else {
            linkType = null;
        }

        if (deepLinkUri != null) {
            gameId = deepLinkUri.getQueryParameter("gameId");
        } else {
            gameId = null;
        }
        if (deepLinkUri != null) {
            gameNm = deepLinkUri.getQueryParameter("gameNm");
        } else {
            gameNm = null;
        }

        // The URL is rebuilt from the query values under the fixed https prefix. For example,
        // gameId 7 and gameNm x give a path ending in coupon/7/x.
        String url = "https://www.app.example/coupon/" + gameId + "/" + gameNm;

        Uri parsedUrl = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, parsedUrl, this, MainActivity.class);
        // linkType is optional; when the query lacks it, it is put as a null extra.
        intent.putExtra("linkType", linkType);
        intent.putExtra("gameId", gameId);
        intent.putExtra("gameNm", gameNm);
        startActivity(intent);

        finish();
    }


}
