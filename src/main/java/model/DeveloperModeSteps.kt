package model

/**
 * Where to go and what to tap to turn on developer mode on one brand of phone.
 */
data class DeveloperModeSteps(
    val navigation: String,
    val tapInstruction: String
)
