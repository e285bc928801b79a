package com.tools.good.tv.browser.core.bean

/**
 * Row item that stands for a blank gap of 60 units; grids map its class to a SpacerPresenter.
 */
class Empty60Type
