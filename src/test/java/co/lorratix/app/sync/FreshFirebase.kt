package co.lorratix.app.sync

import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore

/**
 * Each test is a new process for the app, but the Firebase stand-in keeps its apps, users and
 * in-memory databases in static fields, where an earlier test's handset (its singletons still
 * listening) would answer this test's car: drop them, so this test starts on a fresh backend.
 */
fun freshFirebase() = listOf(
    FirebaseApp::class.java to "apps", FirebaseAuth::class.java to "instances", FirebaseFirestore::class.java to "instances",
).forEach { (type, name) ->
    val map = type.getDeclaredField(name).apply { isAccessible = true }.get(null) as MutableMap<*, *>
    synchronized(map) { map.clear() }
}
