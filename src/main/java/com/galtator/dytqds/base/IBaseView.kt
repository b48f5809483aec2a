/*
 * Marker interface with no members, used as the view bound for presenters.
 */
package com.galtator.dytqds.base

interface IBaseView
