/*
 * Immutable NetInterface snapshot that keeps the network only as text.
 */
package dev.pribevia.NetCombiner.util

data class NetInterfaceSerializable (
    val toggle: Boolean,

    val name: String,
    val address: String,
    val networkString: String,

    val ratio: Int,
    val currentWeightCounter: Int
)
