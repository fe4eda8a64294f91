/*
 * Exposes classroom and kid operations to the UI as StateFlows. Each public method launches a
 * coroutine in viewModelScope, sets its flow to Result.Loading, awaits the matching
 * ClassroomUseCase call and publishes the Result it returns. Action flows start at Success(false)
 * as an idle value, and query flows start at null until first requested. Some flows are written by
 * two methods. The kid search reuses the user id stored by the last full kid load, so that load
 * must run first.
 */
package app.classroom

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.removeAccents
import app.auth.ClassroomUseCase
import app.presentation.viewmodel.Result
import br.org.ralretec.edu.data.model.Classroom
import br.org.ralretec.edu.data.model.Kid
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ClassroomViewModel(
    private val classroomUseCase: ClassroomUseCase
) : ViewModel() {

    /**
     * The idle value is Success(false). After an action this holds Loading and then the use case's
     * Result, and it is not reset to idle here.
     */
    private val _createClassroomLoading = MutableStateFlow<Result<Boolean>>(Result.Success(false))
    val createClassroomLoadingFlow: StateFlow<Result<Boolean>> = _createClassroomLoading

    private val _deleteClassroomLoading = MutableStateFlow<Result<Boolean>>(Result.Success(false))
    val deleteClassroomLoadingFlow: StateFlow<Result<Boolean>> = _deleteClassroomLoading

    private val _updateClassroomLoading = MutableStateFlow<Result<Boolean>>(Result.Success(false))
    val updateClassroomLoadingFlow: StateFlow<Result<Boolean>> = _updateClassroomLoading

    private val _addKidsToClassroomLoading =
        MutableStateFlow<Result<Boolean>>(Result.Success(false))
    val addKidsToClassroomLoadingFlow: StateFlow<Result<Boolean>> = _addKidsToClassroomLoading

    private val _removeKidLoading =
        MutableStateFlow<Result<Boolean>>(Result.Success(false))
    val removeKidLoadingFlow: StateFlow<Result<Boolean>> = _removeKidLoading

    /**
     * Both getAllKidsFromClassroom and fetchAllKidsFromClassroom write this, so it shows the full
     * list or the filtered one, whichever finished last.
     */
    private val _kidsInClassroom = MutableStateFlow<Result<List<Kid>>?>(null)
    val kidsInClassroomFlow: StateFlow<Result<List<Kid>>?> = _kidsInClassroom

    /**
     * Both getClassrooms and getClassroomByName write this, so a name search replaces the full
     * list, and with overlapping calls the one that finishes later wins.
     */
    private val _classrooms = MutableStateFlow<Result<List<Classroom>>?>(null)
    val classroomsFlow: StateFlow<Result<List<Classroom>>?> = _classrooms

    private val _classroomById = MutableStateFlow<Result<Classroom?>?>(null)
    val classroomByIdFlow: StateFlow<Result<Classroom?>?> = _classroomById

    private val _classroomsFromKid = MutableStateFlow<Result<List<Classroom>>?>(null)
    val classroomsFromKidFlow: StateFlow<Result<List<Classroom>>?> = _classroomsFromKid

    fun getClassrooms(userId: String) {
        viewModelScope.launch {
            _classrooms.value = Result.Loading
            // Despite its name, this is the use case's Result assigned directly, not a Flow to
            // collect.
            val flow = classroomUseCase.getClassrooms(userId)
            _classrooms.value = flow
        }
    }

    fun removeKidFromClassroom(kid: Kid, classroomId: String) {
        viewModelScope.launch {
            _removeKidLoading.value = Result.Loading
            val result = classroomUseCase.removeKidFromClassroom(kid, classroomId)
            _removeKidLoading.value = result
        }
    }

    fun updateClassroom(classroomId: String, classroom: Classroom) {
        viewModelScope.launch {
            _updateClassroomLoading.value = Result.Loading
            // Passes both the id and the whole classroom to the use case's name update. Which
            // fields are written is decided there.
            val result = classroomUseCase.updateClassroomName(classroomId, classroom)
            _updateClassroomLoading.value = result
        }
    }

    fun addKidsToClassroom(kids: List<Kid>, classroom: Classroom) {
        viewModelScope.launch {
            _addKidsToClassroomLoading.value = Result.Loading
            val result = classroomUseCase.addKidsToClassroom(kids, classroom)
            _addKidsToClassroomLoading.value = result
        }
    }

    fun createClassroom(classroom: Classroom) {
        viewModelScope.launch {
            _createClassroomLoading.value = Result.Loading
            val result = classroomUseCase.createClassroom(classroom)
            _createClassroomLoading.value = result
        }
    }

    fun deleteClassroom(classroom: Classroom) {
        viewModelScope.launch {
            _deleteClassroomLoading.value = Result.Loading
            val result = classroomUseCase.deleteClassroom(classroom)
            _deleteClassroomLoading.value = result
        }
    }

    fun getAllClassroomsFromKid(allClassroomIds: List<String>, refresh: Boolean = false) {
        viewModelScope.launch {
            _classroomsFromKid.value = Result.Loading
            val result = classroomUseCase.getAllClassroomsFromKid(allClassroomIds, refresh)
            _classroomsFromKid.value = result
        }
    }

    /**
     * userId defaults to null, but the use case needs it: a call without it throws.
     */
    fun getAllKidsFromClassroom(classroomId: String, userId: String? = null) {
        // Stored before the coroutine starts, even when null, so a later fetchAllKidsFromClassroom
        // queries for this same user. A null here also makes that later call throw.
        kidsUserId = userId
        viewModelScope.launch {
            _kidsInClassroom.value = Result.Loading
            val result = classroomUseCase.getAllKidsFromClassroom(classroomId, userId!!)
            _kidsInClassroom.value = result
        }
    }

    /**
     * Only getAllKidsFromClassroom sets this, and fetchAllKidsFromClassroom asserts it is
     * non-null.
     */
    private var kidsUserId: String? = null

    /** The class's kids (of getAllKidsFromClassroom's user) whose names hold name, matched as the kids list's search. */
    fun fetchAllKidsFromClassroom(classroomId: String, name: String) {
        viewModelScope.launch {
            _kidsInClassroom.value = Result.Loading
            // Reloads the whole class from the use case and filters locally instead of querying by
            // name.
            val result = classroomUseCase.getAllKidsFromClassroom(classroomId, kidsUserId!!)
            // Both the kid's name and the query go through removeAccents before the substring
            // test. Any non-Success result is published as is, without filtering.
            _kidsInClassroom.value = if (result is Result.Success) Result.Success(result.data.filter { it.name.removeAccents().contains(name.removeAccents()) }) else result
        }
    }

    fun getClassroomById(classroomId: String) {
        viewModelScope.launch {
            _classroomById.value = Result.Loading
            // The Result wraps a nullable Classroom, so Success may carry null.
            val result = classroomUseCase.getClassroomById(classroomId)
            _classroomById.value = result
        }
    }

    fun getClassroomByName(classroomName: String, userId: String) {
        viewModelScope.launch {
            _classrooms.value = Result.Loading
            val result = classroomUseCase.getClassroomByName(classroomName, userId)
            _classrooms.value = result
        }
    }
}
