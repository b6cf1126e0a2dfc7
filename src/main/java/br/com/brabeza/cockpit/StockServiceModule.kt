package br.com.brabeza.cockpit

/**
 * The stock services' module that the singleton component is built with. Its services come from
 * the component's own stock Retrofit (SingletonCImpl ids 106-117), so it holds no state.
 */
class StockServiceModule
