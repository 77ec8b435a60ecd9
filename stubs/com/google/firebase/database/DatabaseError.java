/*
 * Stand-in for the Firebase Realtime Database client (see FirebaseDatabase). The local tree
 * cancels no listener, so none is ever made.
 */
package com.google.firebase.database;

public class DatabaseError {
}
