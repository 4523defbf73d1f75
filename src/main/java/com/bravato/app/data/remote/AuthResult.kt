/*
 * Pairs a session token and its expiry time with the account.
 */
package com.bravato.app.data.remote

data class AuthResult(
    val token: String,
    val expiresAt: Long,
    val account: Account
)
