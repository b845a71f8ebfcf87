package dev.pribevia.NetCombiner.util

import java.util.Locale

object Flags {
    /**
     * The status strings are matched before uppercasing, so only exact case applies. Otherwise
     * "us" becomes U+1F1FA U+1F1F8.
     */
    fun countryCodeToEmojiFlag(countryCode: String): String {
        if(countryCode == "STATUS_OK") return "🟢"
        if(countryCode == "STATUS_NOK") return "🔴"
        // Each letter is shifted into the Unicode regional indicator range
        return countryCode
        .uppercase(Locale.US)
        .map { Character.codePointAt(it.toString(), 0) - 0x41 + 0x1F1E6 }
        .map { Character.toChars(it) }
        .joinToString("") { String(it) }
    }
}
