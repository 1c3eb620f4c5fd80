/*
 * Lets implementers keep a mutable set of string labels and add, bulk-add, query or remove them;
 * being a set, duplicate labels are ignored.
 */
package co.lorratix.app.features.contacts.domain.model

// region Instance state and methods
interface IWithTypeLabels {
  var typeLabels: MutableSet<String>
  fun addTypeLabel(typeLabel: String) {
    typeLabels.add(typeLabel)
  }

  fun addTypeLabel(typeLabel: List<String>) {
    typeLabels.addAll(typeLabel)
  }

  fun hasTypeLabel(label: String): Boolean {
    return typeLabels.contains(label)
  }

  fun removeTypeLabel(typeLabel: String) {
    typeLabels.remove(typeLabel)
  }
}
// endregion
