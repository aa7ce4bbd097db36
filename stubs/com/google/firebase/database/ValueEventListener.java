// Stand-in for com.google.firebase:firebase-database's ValueEventListener (no registry here serves
// the library): told the value at a path, first the current one and then each change.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
