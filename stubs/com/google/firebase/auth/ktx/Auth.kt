// Stand-in for the Firebase.auth extension of com.google.firebase:firebase-auth-ktx (not served
// here); com.google.firebase.ktx.Firebase itself is the served firebase-common one.
package com.google.firebase.auth.ktx

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase

val Firebase.auth: FirebaseAuth
    get() = FirebaseAuth.getInstance()
