package app.ui

import com.bravato.app.data.remote.AuthResult

// The login form reads a response's status and message. An AuthResult only exists for a request
// that succeeded (a failure throws with its message), so it carries no message of its own.

/** True when the result holds a session token. */
val AuthResult.status: Boolean get() = token.isNotBlank()

/** No text to show for a successful sign-in. */
val AuthResult.message: String? get() = null
