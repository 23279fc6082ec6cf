package a6

/** The user-reload listener of firebase_auth under another obfuscated name and argument order (al.m_2). */
class d_2(kind: Int, result: al.t_2.e0_2?, user: com.google.firebase.auth.FirebaseUser) : al.m_2(result, user, kind)
