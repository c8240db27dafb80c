// Stand-in for RxHttp's CacheMode (RxHttp spells the package "cahce"): when a request reads and writes the response cache.
package rxhttp.wrapper.cahce

enum class CacheMode {
    ONLY_NETWORK,
    ONLY_CACHE,
    NETWORK_SUCCESS_WRITE_CACHE,
    READ_CACHE_FAILED_REQUEST_NETWORK,
    REQUEST_NETWORK_FAILED_READ_CACHE
}
