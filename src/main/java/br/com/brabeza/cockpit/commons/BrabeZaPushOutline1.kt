package br.com.brabeza.cockpit.commons
