package br.com.brabeza.network.login

import android.content.Context
import br.com.brabeza.network.utils.BrabezaSharedPreferences

class BrabezaLoginLiveData(val context: Context) {

  /**
   * Shared with the mapping function, which writes user data through this instance.
   */
  val brabezaSharedPreferences = BrabezaSharedPreferences(context)

}
