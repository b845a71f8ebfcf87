/*
 * @JvmStatic lets Java reach it as a static property; ProxyServiceTest resets it to 0.
 */
package routing

/**
 * Where the weighted round-robin over the switched-on networks of NetworkListener.networks stands:
 * the index of the network the next socket goes to.
 */
object RoundRobinState {
    @JvmStatic
    var roundRobinIndex = 0
}
