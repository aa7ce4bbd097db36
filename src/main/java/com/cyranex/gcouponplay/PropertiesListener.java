/*
 * Receives Firebase Realtime Database value events and decodes each snapshot into app properties.
 * It stores them in a static field on AppOpenManager and marks the manager's properties as loaded
 * when the first value arrives. Cancellations are only logged.
 */
package com.cyranex.gcouponplay;

import android.util.Log;

import com.cyranex.gcouponplay.domain.AppProperties;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public final class PropertiesListener implements ValueEventListener {

        public final AppOpenManager appOpenManager;

        @Override
        public void onDataChange(DataSnapshot dataSnapshot) {
            // The type indicator subclass tells Firebase to map the snapshot onto AppProperties. A
            // snapshot with no data yields null.
            AppProperties props = dataSnapshot.getValue(new PropertiesTypeReference());

            // A null value leaves the previously stored properties in place.
            if (props != null) {
                AppOpenManager.appProperties = props;
                Log.d(this.appOpenManager.tag, "propertiesListener:onDataChange " + AppOpenManager.appProperties);
                // The flag only ever moves from false to true, so later updates do not set it
                // again.
                if (!this.appOpenManager.getPropertiesLoaded()) {
                    this.appOpenManager.setPropertiesLoaded(true);
                }
            }

        }

        @Override
        public void onCancelled(DatabaseError databaseError) {
            Log.w(this.appOpenManager.tag, "propertiesListener:onCancelled", databaseError.toException());
        }

        public PropertiesListener(AppOpenManager appOpenManager) {
            this.appOpenManager = appOpenManager;
        }
    }
