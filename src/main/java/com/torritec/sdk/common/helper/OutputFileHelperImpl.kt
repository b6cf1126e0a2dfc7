package com.torritec.sdk.common.helper

import java.io.File

/** Keeps the file that the next capture writes to, until it is accepted or removed. */
class OutputFileHelperImpl : OutputFileHelper {

	override var outputFile: File? = null
		private set

	override fun saveOutputFile(outputFile: File) {
		this.outputFile = outputFile
	}

	override fun removeOutputFile(): Boolean {
		val file = outputFile ?: return false
		outputFile = null
		return file.delete()
	}
}
