package br.com.brabeza.cockpit.core.infra
