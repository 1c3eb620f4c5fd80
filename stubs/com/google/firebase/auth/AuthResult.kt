// Stand-in for Firebase Authentication's sign-in result (com.google.firebase.auth.AuthResult).
package com.google.firebase.auth

class AuthResult internal constructor(val user: FirebaseUser?)
