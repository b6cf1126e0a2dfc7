package br.com.brabeza.cockpit.core.base
