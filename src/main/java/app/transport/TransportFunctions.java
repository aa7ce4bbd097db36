/*
 * One class implements several single-method interfaces, and the static instances differ only in
 * kind, which picks the branch that apply runs. apply reads a stored value for kind 2, queries
 * transport contexts for kind 4 and reads one long from a cursor for every other kind. The other
 * interface methods ignore kind.
 */
package app.transport;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.util.JsonReader;

import com.cyranex.gcouponplay.MainActivity;

import converters.CursorFunctions;

import encoding.Encoding;

import eventstore.EventStore;

import functions.Mapper;

import json.JsonValues;

import platform.VersionComponent;

import store.StoredValue;

import java.io.IOException;
import java.util.List;

public final class TransportFunctions implements Mapper, EventStore.Step, VersionComponent.Extractor, JsonValues.Reader, com.google.firebase.database.collection.b_2.a_2.a_3 {
    public static final TransportFunctions identityFunction = new TransportFunctions(2);
    public static final TransportFunctions contextsReader = new TransportFunctions(3);
    public static final TransportFunctions eventsReader = new TransportFunctions(4);
    public static final TransportFunctions sizeFunction = new TransportFunctions(5);
    public static final TransportFunctions cursorIdReader = new TransportFunctions(6);
    public static final TransportFunctions countMapper = new TransportFunctions(7);
    public static final TransportFunctions listMapper = new TransportFunctions(8);
    /**
     * Only 2 and 4 have their own branch, so instances 3, 5, 6, 7 and 8 all take the cursor
     * branch, whatever their names say.
     */
    public final int kind;

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 2:
                return ((StoredValue) obj).read();
            case 4:
                SQLiteDatabase database = (SQLiteDatabase) obj;
                Encoding encoding = EventStore.DEFAULT_ENCODING;
                // DISTINCT keeps each context that has events to one row, however many events
                // reference it.
                return (List) EventStore.mapCursor(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), CursorFunctions.CONTEXT_MAPPER);
            default:
                Cursor cursor = (Cursor) obj;
                Encoding defaultEncoding = EventStore.DEFAULT_ENCODING;
                // Reads column 0 of the next row: an empty cursor gives null, and a row holding 42
                // gives 42L.
                if (!cursor.moveToNext()) {
                    return null;
                }
                return Long.valueOf(cursor.getLong(0));
        }
    }

    public TransportFunctions(int kind) {
        this.kind = kind;
    }

    @Override
    public final String a(Object obj) {
        Context context = (Context) obj;
        int sdkInt = Build.VERSION.SDK_INT;
        // Checks run in order, so a device reporting both television and watch features returns
        // "tv". The embedded check needs API 26, and a device matching none of the checks returns
        // an empty string.
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.television")) {
            return "tv";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.watch")) {
            return "watch";
        }
        if (context.getPackageManager().hasSystemFeature("android.hardware.type.automotive")) {
            return "auto";
        }
        if (sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")) {
            return "embedded";
        }
        return "";
    }

    @Override
    public final Object b(JsonReader jsonReader) throws IOException {
        return JsonValues.read(jsonReader);
    }

    @Override
    public final void j(Exception exc) {
        int zeroCode = MainActivity.ZERO_CODE;
        // Failures are only printed to standard error; nothing is rethrown.
        exc.printStackTrace();
    }
}
