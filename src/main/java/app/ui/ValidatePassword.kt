package app.ui

import com.bravato.app.data.passwordIssues

/** The password rules not met yet (empty when the password can be used). */
fun validatePassword(password: String): List<String> = passwordIssues(password)
