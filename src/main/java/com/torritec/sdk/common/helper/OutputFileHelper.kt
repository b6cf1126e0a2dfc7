package com.torritec.sdk.common.helper

import java.io.File

/** Helps to temporary save output file. */
interface OutputFileHelper {

	/** Return the file which was saved before */
	val outputFile: File?

	/** Saves output file. */
	fun saveOutputFile(outputFile: File)

	/** Remove output file and return true if it was removed successfully, or false otherwise */
	fun removeOutputFile(): Boolean
}
