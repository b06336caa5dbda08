package com.ym.library.module

/**
 * The answer to a doubled-coins video; the app reads none of its fields.
 */
class DoubleCoinEntity
