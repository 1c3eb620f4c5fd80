/*
 * Wraps a mutable map and publishes an immutable copy to a StateFlow after each put, remove or
 * clear, while get and containsKey read the live map.
 */
package co.lorratix.app.core

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class MutableFlowMap<K, V> {
  private val _map = mutableMapOf<K, V>()
  // Holds a snapshot so later mutations of _map are seen as new values
  private val _mapStateFlow = MutableStateFlow<Map<K, V>>(_map.toMap())

  fun asStateFlow(): Flow<Map<K, V>> = _mapStateFlow.asStateFlow()

  fun put(key: K, value: V) {
    _map[key] = value
    // Putting a value equal to the existing one gives an equal map, which StateFlow treats as
    // unchanged, so nothing is emitted.
    _mapStateFlow.value = _map.toMap()
  }

  fun remove(key: K) {
    _map.remove(key)
    _mapStateFlow.value = _map.toMap()
  }

  fun clear() {
    _map.clear()
    _mapStateFlow.value = _map.toMap()
  }

  fun get(key: K): V? {
    return _map[key]
  }

  fun containsKey(key: K): Boolean {
    return _map.containsKey(key)
  }
}
