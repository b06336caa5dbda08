package com.ym.modulecommon.router

/**
 * The page URI that a RounterApi method opens.
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class RounterUri(val value: String)
