package com.ym.modulecommon.router

/**
 * The query key under which a RounterApi argument is sent.
 */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.RUNTIME)
annotation class RounterParam(val value: String)
