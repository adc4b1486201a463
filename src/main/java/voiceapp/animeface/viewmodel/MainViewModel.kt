package voiceapp.animeface.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the activity and its fragments: while eventLockUi is true the activity's overlay takes
 * every touch.
 */
class MainViewModel : ViewModel() {

    private val _eventLockUi = MutableLiveData(false)

    val eventLockUi: LiveData<Boolean>
        get() = _eventLockUi

    fun onLockUi() {
        _eventLockUi.value = true
    }

    fun onLockUiComplete() {
        _eventLockUi.value = false
    }
}
