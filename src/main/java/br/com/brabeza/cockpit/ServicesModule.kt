package br.com.brabeza.cockpit

/**
 * The integration services' module that the singleton component is built with. Its services come
 * from the component's integration Retrofit (SingletonCImpl ids 118-119), so it holds no state.
 */
class ServicesModule
