package com.pspdfkit.framework

import com.pspdfkit.annotations.actions.Action
import com.pspdfkit.annotations.actions.ActionTrigger
import java.util.Collections
import java.util.HashMap

/**
 * Map of custom actions. Maps an action to the given trigger event.
 */
class AdditionalActions(capacity: Int = 0) {
    private val actionsMap: MutableMap<ActionTrigger, Action> = HashMap(capacity)

    /** Sets the action for the provided trigger event; a null action removes it. */
    fun setAction(
        triggerEvent: ActionTrigger,
        action: Action?,
    ) {
        // Null removes the trigger, so the map never holds null values.
        if (action == null) {
            actionsMap.remove(triggerEvent)
        } else {
            actionsMap[triggerEvent] = action
        }
    }

    /**
     * Returns an immutable map of the known actions.
     *
     * @return the actions
     */
    fun getActions(): Map<ActionTrigger, Action> = Collections.unmodifiableMap(actionsMap)

    fun getAction(triggerEvent: ActionTrigger): Action? = actionsMap[triggerEvent]

    /**
     * Returns the live entry set, so removing an entry here changes this object.
     */
    fun getEntries(): MutableSet<MutableMap.MutableEntry<ActionTrigger, Action>> = actionsMap.entries

    fun isEmpty(): Boolean = actionsMap.isEmpty()

    override fun hashCode() = actionsMap.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires the exact same class, so a subclass instance is never equal even with the same
        // actions.
        if (other?.javaClass != javaClass) {
            return false
        }

        val that = other as AdditionalActions
        return actionsMap == that.actionsMap
    }
}
