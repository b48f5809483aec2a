/*
 * An empty class with no fields or members beyond the defaults.
 */
package com.galtator.dytqds.bean

class HomeOrderBean
