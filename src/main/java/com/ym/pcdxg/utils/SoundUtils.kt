/*
 * Declares an empty singleton object that has no members.
 */
package com.ym.pcdxg.utils

object SoundUtils
