/*
 * Converts annotation actions between the SDK's Action objects and their FlatBuffers form, in both
 * directions. readAction walks an ActionBuffer depth-first: it decodes the sub-actions first, then
 * picks a concrete Action by the stored numeric type code. writeAction works the other way round:
 * it serializes the sub-actions and the type-specific payload table first, then the action table
 * that wraps them. writeTriggerActions uses writeAction to emit one trigger/action record for each
 * entry of an AdditionalActions map. All writers share one FlatBufferBuilder and return offsets
 * into it, so they must run before any enclosing table is started.
 */
package com.pspdfkit.framework

import com.pspdfkit.annotations.actions.Action
import com.pspdfkit.annotations.actions.ActionFactory
import com.pspdfkit.annotations.actions.ActionTrigger
import com.pspdfkit.annotations.actions.ActionType
import com.pspdfkit.annotations.actions.GoToAction
import com.pspdfkit.annotations.actions.GoToEmbeddedAction
import com.pspdfkit.annotations.actions.GoToRemoteAction
import com.pspdfkit.annotations.actions.HideAction
import com.pspdfkit.annotations.actions.JavaScriptAction
import com.pspdfkit.annotations.actions.LaunchAction
import com.pspdfkit.annotations.actions.NamedAction
import com.pspdfkit.annotations.actions.RenditionAction
import com.pspdfkit.annotations.actions.ResetFormAction
import com.pspdfkit.annotations.actions.SubmitFormAction
import com.pspdfkit.annotations.actions.RichMediaExecuteAction
import com.pspdfkit.annotations.actions.UriAction
import com.pspdfkit.utils.PdfLog
import com.google.flatbuffers.FlatBufferBuilder
import com.google.flatbuffers.Table

/**
 * Returns null for a null buffer and for any type code it can't decode, so callers must handle a
 * missing action.
 */
fun readAction(action: ActionBuffer?): Action? {

    if (action == null) {
        return null
    }

    // Read any sub-actions.
    val subActions: MutableList<Action>? = if (action.subActionsLength() != 0) {
        val actions = ArrayList<Action>(action.subActionsLength())
        for (actionIndex in 0..action.subActionsLength() - 1) {
            val subAction = readAction(action.subActions(actionIndex))
            if (subAction != null) {
                actions.add(subAction)
            }
        }
        actions
    } else {
        null
    }

    // Action type values as stored in the flatbuffer.
    when (action.type().toInt()) {
        // Each branch reads the payload as the table type tied to its code. GoTo and Uri turn a
        // null sub-action list into an empty one, while the other branches pass null through.
        1 -> {
            val gotoAction = action.typeSafeAction(GoToBuffer())
            return GoToAction(gotoAction.pageIndex().toInt(), subActions ?: emptyList())
        }
        2 -> {
            val gotoRemoteAction = action.typeSafeAction(GoToRemoteBuffer())
            return GoToRemoteAction(gotoRemoteAction.pdfPath(), gotoRemoteAction.pageIndex().toInt(), subActions)
        }
        3 -> {
            val gotoEmbeddedAction = action.typeSafeAction(GoToEmbeddedBuffer())
            // A stored new-window flag of 0 means open in a new window. writeAction stores 0 when
            // isNewWindow is true and 1 otherwise, so reading and writing stay symmetric.
            return ActionFactory.factory.createGoToEmbedded(
                gotoEmbeddedAction.pdfPath(),
                gotoEmbeddedAction.pageIndex().toInt(),
                gotoEmbeddedAction.newWindowFlag() == 0.toByte(),
                subActions
            )
        }
        6 -> {
            val uriAction = action.typeSafeAction(UriBuffer())
            return UriAction(uriAction.uri(), subActions ?: emptyList())
        }
        4 -> {
            val launchAction = action.typeSafeAction(LaunchBuffer())
            return LaunchAction(launchAction.fileName(), subActions)
        }
        14 -> {
            val jsAction = action.typeSafeAction(JavaScriptBuffer())
            return JavaScriptAction(jsAction.script(), subActions)
        }
        10 -> {
            val namedAction = action.typeSafeAction(NamedActionBuffer())
            // The stored string is turned back into a type with NamedActionTypes.fromName, the
            // counterpart of the toName call in writeAction.
            return NamedAction(NamedActionTypes.fromName(namedAction.namedAction()), subActions)
        }
        9 -> {
            val hideAction = action.typeSafeAction(HideActionBuffer())
            // Each stored reference becomes a PdfObjectRef of field name, object number and
            // generation number; the list is presized to the vector length.
            val annotationReferences = ArrayList<PdfObjectRef>(hideAction.annotationReferencesLength())
            for (referenceIndex in 0..hideAction.annotationReferencesLength() - 1) {
                val reference = hideAction.annotationReference(referenceIndex)
                annotationReferences.add(
                    PdfObjectRef(
                        reference.fieldName(),
                        reference.objectNumber(),
                        reference.generationNumber()
                    )
                )
            }
            return ActionFactory.factory.createHide(annotationReferences, hideAction.shouldHide(), subActions)
        }
        13 -> {
            // This code has no payload table to read, so only the sub-actions are kept.
            return ActionFactory.factory.createImportData(subActions)
        }
        16 -> {
            val renditionAction = action.typeSafeAction(RenditionBuffer())
            // The stored operation type indexes RenditionActionType by ordinal, so a value of 2
            // selects the third constant and a value outside the enum's range throws. The
            // annotation reference must be present, because it is dereferenced with !!.
            val operationType = RenditionAction.RenditionActionType.values()[renditionAction.operationType().toInt()]
            return ActionFactory.factory.createRendition(
                operationType,
                renditionAction.annotation()!!.objectNumber(),
                renditionAction.javaScript(),
                subActions
            )
        }
        12 -> {
            val resetFormAction = action.typeSafeAction(ResetFormActionTable())
            // Reset-form and submit-form payloads are decoded by FormActionCodec, which also
            // receives the sub-actions.
            return FormActionCodec.decodeResetFormAction(resetFormAction, subActions)
        }
        19 -> {
            val richMediaAction = action.typeSafeAction(RichMediaBuffer())
            // As with renditions, the script type is an ordinal into RichMediaExecuteActionType
            // and the annotation reference is required.
            val scriptType = RichMediaExecuteAction.RichMediaExecuteActionType.values()[richMediaAction.scriptType().toInt()]
            return ActionFactory.factory.createAction(
                scriptType,
                richMediaAction.annotation()!!.objectNumber(),
                subActions
            )
        }
        11 -> {
            val submitFormAction = action.typeSafeAction(SubmitFormActionTable())
            return FormActionCodec.decodeSubmitFormAction(submitFormAction, subActions)
        }
        else -> {
            // The type code also indexes ActionTypeNames.names for the log text. The null return
            // makes a parent's sub-action loop skip this entry.
            PdfLog.e(
                "PSPDFKit.Annotations",
                "Unsupported action type: ${ActionTypeNames.names[action.type().toInt()]}"
            )
            return null
        }
    }
}

/**
 * Returns the offset of the finished action table in builder, or null for a null action or for one
 * whose class has no branch below. Children and payload tables are built before startTable,
 * because FlatBuffers cannot create other objects while a table is open.
 */
fun writeAction(action: Action?, builder: FlatBufferBuilder): Int? {

    if (action == null) {
        return null
    }

    // Sub-actions are written first and recursively. Any that return null are filtered out, so the
    // stored vector holds only actions that were actually written.
    val subActions = action.subActions.map { writeAction(it, builder) }.filterNotNull().toIntArray()

    val actionOffset: Int
    // Each branch creates its strings first and then its payload table, yielding the offset that
    // fills slot 3 of the action table.
    when (action) {
        is GoToAction -> actionOffset = GoToBuffer.write(builder, action.pageIndex)
        is GoToRemoteAction -> actionOffset = GoToRemoteBuffer.write(
            builder,
            builder.createString(
                action.pdfPath
            ),
            action.pageIndex
        )
        is GoToEmbeddedAction -> actionOffset = GoToEmbeddedBuffer.write(
            builder,
            if (action.isNewWindow) 0.toByte() else 1.toByte(),
            builder.createString(
                action.pdfPath
            ),
            action.pageIndex,
            0.toByte()
        )
        is UriAction -> actionOffset = UriBuffer.write(builder, builder.createString(action.uri))
        is LaunchAction -> actionOffset = LaunchBuffer.write(builder, builder.createString(action.path))
        is JavaScriptAction -> actionOffset = JavaScriptBuffer.write(
            builder,
            builder.createString(
                action.script
            )
        )
        is NamedAction -> actionOffset = NamedActionBuffer.write(
            builder,
            builder.createString(NamedActionTypes.toName(action.namedActionType)),
            0.toShort()
        )
        is HideAction -> {
            // The references come from the factory rather than from a property of the action. Each
            // becomes an AnnotationReferenceBuffer table, and a null field name is passed as
            // offset 0.
            val refs = ActionFactory.factory.getHideAnnotationReferences(action)
            val idsOffsets = IntArray(refs.size)
            refs.forEachIndexed { index, pdfObjectRef ->
                val dfnOffset = pdfObjectRef.fieldName?.let { builder.createString(it) } ?: 0
                idsOffsets[index] = AnnotationReferenceBuffer.write(
                    builder, dfnOffset, pdfObjectRef.objectNumber, pdfObjectRef.generationNumber, 0
                )
            }

            // The reference vector has to exist before the hide table is started.
            val offset = HideActionBuffer.createTargetsVector(builder, idsOffsets)
            val shouldHide = action.isHide
            // The hide table is assembled inline with two slots: 0 for the target vector and 1 for
            // the flag.
            builder.startTable(2)
            builder.addOffset(0, offset, 0)
            // The flag's default is true, so FlatBuffers leaves it out when isHide is true and a
            // reader falls back to true. Only false is actually stored.
            builder.addBoolean(1, shouldHide, true)
            actionOffset = builder.endTable()
        }
        is ResetFormAction -> actionOffset = FormActionCodec.encodeResetFormAction(builder, action)
        is SubmitFormAction -> actionOffset = FormActionCodec.encodeSubmitFormAction(builder, action)
        else -> {
            PdfLog.e(
                "PSPDFKit.Annotations",
                "Unsupported action type for writing to flatbuffers: ${action.type.name}"
            )
            // Action types without a writer are skipped.
            return null
        }
    }

    // The sub-action vector is created even when it is empty, and like every child object it comes
    // before startTable.
    val subActionsOffset = ActionBuffer.createSubActionsVector(builder, subActions)

    // Write the action
    builder.startTable(5)
    // These codes match the branches of readAction, so a written action decodes back to the same
    // type. For example, ActionType.URI is stored as 6 and read back through branch 6.
    val type = when (action.type) {
        ActionType.GOTO -> 1
        ActionType.GOTO_REMOTE -> 2
        ActionType.GOTO_EMBEDDED -> 3
        ActionType.URI -> 6
        ActionType.LAUNCH -> 4
        ActionType.JAVASCRIPT -> 14
        ActionType.RENDITION -> 16
        ActionType.RICH_MEDIA_EXECUTE -> 19
        ActionType.NAMED -> 10
        ActionType.HIDE -> 9
        ActionType.IMPORT_DATA -> 13
        ActionType.SUBMIT_FORM -> 11
        ActionType.RESET_FORM -> 12
        else -> throw IllegalStateException("Unknown action type: ${action.type.name}")
    }

    // FlatBuffers omits a field equal to its default, so a type of 0 would not be stored; every
    // code mapped above is nonzero. Slots 0, 3 and 4 of the five-slot table hold the type, the
    // payload and the sub-actions.
    builder.addShort(0, type.toShort(), 0) // 0, ActionType.None
    builder.addOffset(3, actionOffset, 0)
    builder.addOffset(4, subActionsOffset, 0)
    return builder.endTable()
}

/**
 * Returns the offset of a trigger vector for AnnotationData. It returns null when the map is null
 * or empty, or when no action in it could be written.
 */
fun writeTriggerActions(actions: AdditionalActions?, builder: FlatBufferBuilder): Int? {
    if (actions == null || actions.isEmpty()) {
        return null
    }
    val triggerOffsets = ArrayList<Int>()
    for ((trigger, action) in actions.getActions()) {
        // The action is written before TriggerActionData.start, because nested tables cannot be
        // built while the trigger table is open. Actions that can't be written are logged and
        // skipped.
        val actionOffset = writeAction(action, builder)
        if (actionOffset == null) {
            PdfLog.e(
                "PSPDFKit.Annotations",
                "Unsupported action type for writing to flatbuffers: ${action.type.name}"
            )
            continue
        }

        TriggerActionData.start(builder)

        // Trigger codes run from 0 for CURSOR_ENTERS to 12 for FORM_CALCULATE, in the order
        // listed; any other trigger throws IllegalStateException.
        val triggerType = when (trigger) {
            ActionTrigger.CURSOR_ENTERS -> 0
            ActionTrigger.CURSOR_EXITS -> 1
            ActionTrigger.MOUSE_DOWN -> 2
            ActionTrigger.MOUSE_UP -> 3
            ActionTrigger.RECEIVE_FOCUS -> 4
            ActionTrigger.LOOSE_FOCUS -> 5
            ActionTrigger.PAGE_OPENED -> 6
            ActionTrigger.PAGE_CLOSED -> 7
            ActionTrigger.PAGE_VISIBLE -> 8
            ActionTrigger.FORM_CHANGED -> 9
            ActionTrigger.FIELD_FORMAT -> 10
            ActionTrigger.FORM_VALIDATE -> 11
            ActionTrigger.FORM_CALCULATE -> 12
            else -> throw IllegalStateException("Unknown trigger event: $trigger")
        }

        // Write the TriggerActionData with it's values.
        builder.addShort(0, triggerType.toShort(), 0) // 0, TriggerEvent.None
        // Slot 1 links the trigger record to the action table written above.
        builder.addOffset(1, actionOffset, 0)
        triggerOffsets.add(builder.endTable())
    }

    // An empty result gives null rather than an empty vector, matching the early return for an
    // empty map.
    if (!triggerOffsets.isEmpty()) {
        return AnnotationData.createTriggersVector(builder, triggerOffsets.toIntArray())
    } else {
        return null
    }
}

/**
 * Passes obj to read and returns it as the same table type, so callers can write
 * action.typeSafeAction(GoToBuffer()) without a cast. The cast is unchecked, so the table type
 * must match the stored type code.
 */
fun <T : Table> ActionBuffer.typeSafeAction(obj: T): T {
    return read(obj) as T
}
