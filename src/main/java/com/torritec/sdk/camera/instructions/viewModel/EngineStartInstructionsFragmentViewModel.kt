/*
 * Supplies the engine start instructions screen with three numbered steps (car, ignition, engine)
 * and a helpful hint. Each step pairs a string looked up through the application with a drawable.
 * Both strings and the list are produced again on every call rather than cached.
 */
package com.torritec.sdk.camera.instructions.viewModel

import android.app.Application
import com.torritec.sdk.camera.R
import com.torritec.sdk.common.instructions.Instruction
import com.torritec.sdk.common.instructions.InstructionsFragmentViewModel

class EngineStartInstructionsFragmentViewModel(
    private val application: Application
) : InstructionsFragmentViewModel(application) {

    /**
     * Builds a new list on each call, numbered 1 to 3 in the order the steps are added.
     */
    override fun getInstructions(): List<Instruction> {
        val list = arrayListOf<Instruction>()
        list.add(
            Instruction(
                1,
                application.getString(R.string.text_car_instructions),
                R.drawable.ic_vector_car_repair
            )
        )

        list.add(
            Instruction(
                2,
                application.getString(R.string.text_ignition_instructions),
                R.drawable.ic_vector_ignition
            )
        )

        list.add(
            Instruction(
                3,
                application.getString(R.string.text_engine_instructions),
                R.drawable.ic_vector_engine
            )
        )

        return list
    }

    override fun getHelpfulHint(): String =
        application.getString(R.string.text_instructions_helpful_hint)
}
