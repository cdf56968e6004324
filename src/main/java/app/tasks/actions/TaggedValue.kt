/*
 * Pairs a required tag string with an optional label, both fixed at construction.
 */
package app.tasks.actions

class TaggedValue {

    val tag: String
    val label: String?

    constructor(tag: String, label: String?) {
        this.tag = tag
        this.label = label
    }

}
