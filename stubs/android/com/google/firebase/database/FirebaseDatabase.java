// Stand-in for Firebase's database.
package com.google.firebase.database;

public class FirebaseDatabase {

    static final String URL = "https://brimob-db.example";

    public static FirebaseDatabase getInstance() {
        // Makes a new object on every call, unlike Firebase's single default instance.
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(URL + "/.json");
    }
}
