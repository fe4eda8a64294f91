/*
 * Exposes kid-management state to the UI. Each public action writes Loading, then Success or
 * Failure, into its own MutableLiveData, from a viewModelScope coroutine or a cloud-function
 * callback. setupKidListener keeps two Firestore snapshot listeners alive and stores their results
 * through the use cases; onCleared removes them. The mutable kid field is shared: getKid and
 * checkAwards replace it, clearState resets it, and saveKid reads its id and userId, so saveKid
 * depends on which of those ran last. Report results go through a SharedFlow with no replay, so
 * only collectors active at emit time see them.
 */
package kids

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope

import app.math.sync.AwardUseCases
import app.math.sync.IxbeVikUseCase
import app.math.sync.KidUseCase
import app.math.sync.UserUseCase

import app.remote.CloudFunction
import app.remote.FirebaseFunctions

import app.support.Logger2

import app.util.reportError

import br.org.ralretec.edu.data.model.Award
import br.org.ralretec.edu.data.model.Kid
import br.org.ralretec.edu.data.model.MelvaTraWith
import br.org.ralretec.edu.data.model.Quiz
import br.org.ralretec.edu.data.model.Recommendation
import br.org.ralretec.edu.domain.enums.EnumDomain
import br.org.ralretec.edu.domain.enums.EnumFilter

import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

import resource.Resource

import java.util.EmptyStackException

/**
 * db is read only by setupKidListener, and daUseCase only by kidNeedPlanets; every other operation
 * goes through the remaining use cases.
 */
class KidsViewModel(
    val useCase: KidUseCase,
    val awardUseCase: AwardUseCases,
    private val db: FirebaseFirestore,
    val daUseCase: IxbeVikUseCase,
    val sharedWithUseCase: UserUseCase
) : ViewModel() {
    val saveState: MutableLiveData<Resource<Boolean>?> = MutableLiveData()
    val deleteState: MutableLiveData<Resource<Boolean>?> = MutableLiveData()
    val kidsState: MutableLiveData<Resource<List<Kid>>?> = MutableLiveData()
    val planets: MutableLiveData<Resource<Int>?> = MutableLiveData()
    /**
     * Unlike the other states, kidState starts as Loading, so observers see a loading state before
     * getKid runs; clearState sets it to null.
     */
    val kidState: MutableLiveData<Resource<Kid>?> = MutableLiveData(Resource.Loading)
    val filterState: MutableLiveData<EnumFilter?> = MutableLiveData()
    /**
     * Written only by getKidOwnerInfo; as a StateFlow it drops a value equal to the current one,
     * so sharedWith does not re-emit an unchanged list.
     */
    private val sharedWithFlow = MutableStateFlow<List<MelvaTraWith>>(emptyList())

    internal val sharedWith: LiveData<List<MelvaTraWith>> = sharedWithFlow.asLiveData(Dispatchers.IO)
    /**
     * No replay and no buffer, so a result emitted while nothing collects reportFlow is not
     * delivered later.
     */
    private val reportChannel = MutableSharedFlow<Resource<Boolean>>()
    val reportFlow = reportChannel.asSharedFlow()

    /**
     * Current kid being viewed or edited; saveKid takes its id and userId from here rather than
     * from its arguments.
     */
    var kid = Kid()

    val materials: MutableLiveData<Resource<List<String>>?> = MutableLiveData()
    val daysLeft: MutableLiveData<Resource<Int>?> = MutableLiveData()
    val quizzes: MutableLiveData<Resource<List<Quiz>>?> = MutableLiveData()
    val recommendations: MutableLiveData<Resource<List<Recommendation>>?> = MutableLiveData()
    val awards: MutableLiveData<Resource<List<Award>>?> = MutableLiveData()
    val awardsCheckState: MutableLiveData<Resource<Boolean>> = MutableLiveData()
    val syncState: MutableLiveData<Resource<Boolean>?> = MutableLiveData()

    /**
     * Kept so a later setupKidListener call or onCleared can detach the listener.
     */
    private var kidsRegistration: ListenerRegistration? = null
    private var sharedRegistration: ListenerRegistration? = null

    /**
     * Removing both registrations stops Firestore from delivering snapshots into a scope that is
     * about to be cancelled.
     */
    override fun onCleared() {
        kidsRegistration?.remove()
        sharedRegistration?.remove()
        kidsRegistration = null
        sharedRegistration = null
        super.onCleared()
    }

    fun kidNeedPlanets(kidId: String, domain: EnumDomain) {
        viewModelScope.launch {
            planets.value = Resource.Loading
            planets.value = try {
                // For example, three bundles give Success(3).
                val bundles = daUseCase.getBundles(kidId, domain)
                // An empty bundle list is reported as a Failure carrying EmptyStackException, never
                // as Success(0).
                if (bundles.isNotEmpty()) Resource.Success(bundles.size)
                else Resource.Failure(EmptyStackException())
            } catch (e: Throwable) {
                e.printStackTrace()
                Resource.Failure(e)
            }
        }
    }

    /**
     * Stores the topic strings for the kid and domain in materials; clearState resets it to null.
     */
    fun requestMaterial(kidId: String, enumDomain: EnumDomain) {
        viewModelScope.launch {
            materials.value = Resource.Loading
            materials.value = try {
                val topics = useCase.requestMaterial(kidId, enumDomain)
                Resource.Success(topics)
            } catch (e: Throwable) {
                e.printStackTrace()
                Resource.Failure(e)
            }
        }
    }

    /**
     * Sets no Loading state; the outcome only reaches collectors of reportFlow.
     */
    fun requestReport(kidId: String, domain: EnumDomain) {
        viewModelScope.launch {
            try {
                useCase.requestResume(kidId, domain)
                reportChannel.emit(Resource.Success(true))
            } catch (e: Throwable) {
                e.printStackTrace()
                reportChannel.emit(Resource.Failure(e))
            }
        }
    }

    /**
     * Resets only the per-kid edit state; kidsState, planets, quizzes, awards and the other lists
     * keep their values.
     */
    fun clearState() {
        deleteState.value = null
        saveState.value = null
        materials.value = null
        kid = Kid()
        kidState.value = null
    }

    fun saveKid(nameStr: String, schoolYear: Int, avatarStr: String) {
        viewModelScope.launch {
            saveState.value = Resource.Loading
            saveState.value = try {
                // The last argument is true when the current kid's userId is empty, so its value
                // depends on whether getKid, checkAwards or clearState last replaced kid.
                useCase.saveKid(kid.id, nameStr, schoolYear, avatarStr, kid.userId.isEmpty())
                Resource.Success(true)
            } catch (e: Throwable) {
                e.printStackTrace()
                Resource.Failure(e)
            }
        }
    }

    /**
     * Previous registrations are removed first, so calling this again with another userId replaces
     * the listeners instead of adding to them.
     */
    fun setupKidListener(userId: String) {
        kidsRegistration?.remove()
        sharedRegistration?.remove()
        kidsRegistration = db.collection("kids").whereEqualTo("userId", userId)
            .addSnapshotListener { snapshots, e ->
                if (e != null && snapshots != null) {
                    Logger2.forTag("kidListener").log("Listen failed.").logException(e)
                    return@addSnapshotListener
                }
                if (snapshots != null) {
                    // Each delivered document id is logged before parsing, whether or not parsing
                    // succeeds.
                    for (doc in snapshots.documents) {
                        Logger2.forTag("kids").log(doc.id)
                    }
                }
                // The store and publish run in viewModelScope, which uses the main dispatcher, so
                // kidsState can be set with value directly.
                viewModelScope.launch {
                    runCatching {
                        // A missing snapshot fails the cast and is reported as an error state
                        val kids = snapshots?.toObjects(Kid::class.java) as List<Kid>
                        // The list is stored locally before it is published, so a save failure
                        // shows Failure instead of the fresh list.
                        useCase.saveKids(kids)
                        kidsState.value = Resource.Success(kids)
                    }.onFailure { throwable ->
                        e?.printStackTrace()
                        throwable.printStackTrace()
                        // A Failure replaces any list published earlier, and kidsState is also
                        // written by getKids, so the latest writer wins.
                        kidsState.value = Resource.Failure(throwable)
                    }
                }
            }

        // Matches share records whose destUserId is this user; results are stored through two use
        // cases but never published to any LiveData, and failures are only printed.
        sharedRegistration = db.collection("kids_shared_with").whereEqualTo("destUserId", userId)
            .addSnapshotListener { snapshots, e ->
                if (e != null && snapshots != null) {
                    Logger2.forTag("kidListener - Shared").log("Listen failed").logException(e)
                    return@addSnapshotListener
                }
                viewModelScope.launch {
                    val saveResult = runCatching {
                        // The safe cast turns a missing snapshot into null, which skips the let
                        // block; the kids listener instead fails its cast.
                        val kids = snapshots?.toObjects(MelvaTraWith::class.java) as? List<MelvaTraWith>
                        kids?.let {
                            // sharedWithUseCase saves first; if it throws, useCase.saveSharedKids
                            // is not reached.
                            sharedWithUseCase.saveSharedKidsList(it)
                            useCase.saveSharedKids(it)
                        }
                    }
                    if (saveResult.isFailure) {
                        e?.printStackTrace()
                        saveResult.exceptionOrNull()?.printStackTrace()
                    }
                }
            }
    }

    fun syncQuizzes() {
        viewModelScope.launch {
            try {
                // No Loading state is set before syncing; syncState only ever receives Success.
                useCase.syncAll()
                syncState.value = Resource.Success(true)
            } catch (e: Throwable) {
                // A failed sync is reported as Success(false), not Failure, so observers tell the
                // outcomes apart by the boolean alone.
                syncState.value = Resource.Success(false)
                e.printStackTrace()
                reportError(e)
            }
        }
    }

    /**
     * Runs the award check, reloads the kid so the kid field reflects any new awards, reports
     * Success, and then refreshes the awards list through getAllAwards. Only Exception is caught,
     * so other Throwables escape the coroutine.
     */
    fun checkAwards(kidId: String) {
        viewModelScope.launch {
            awardsCheckState.value = Resource.Loading
            try {
                awardUseCase.checkAwards(kidId)
                kid = useCase.getKid(kidId)
                awardsCheckState.value = Resource.Success(true)
                getAllAwards()
            } catch (e: Exception) {
                awardsCheckState.value = Resource.Failure(e)
                e.printStackTrace()
            }
        }
    }

    fun loadDaysLeft(kidId: String, domain: EnumDomain) {
        daysLeft.value = Resource.Loading
        // Runs outside viewModelScope; results arrive through the success and failure callbacks
        // rather than a coroutine.
        FirebaseFunctions.call(
            CloudFunction.TIME_BLOCK_CHECKER,
            mapOf("kidId" to kidId, "domain" to domain.code),
            { result ->
                val days = if (result.containsKey("days_left")) result["days_left"] as Int else 0
                // For example, a result of {"days_left": 5} gives Success(5), and a result without
                // that key gives Success(0).
                daysLeft.value = Resource.Success(days)
            },
            {
                daysLeft.value = Resource.Failure(it)
            }
        )
    }

    /**
     * Deletes by entityKey and leaves kidsState alone; any list update then has to come from the
     * snapshot listener or a later getKids call.
     */
    fun deleteKid(entityKey: String) {
        viewModelScope.launch {
            deleteState.value = Resource.Loading
            deleteState.value = try {
                useCase.deleteKid(entityKey)
                Resource.Success(true)
            } catch (e: Throwable) {
                e.printStackTrace()
                Resource.Failure(e)
            }
        }
    }

    fun getAllAwards() {
        viewModelScope.launch {
            awards.value = Resource.Loading
            awards.value = try {
                // This local awards shadows the awards property inside the try block, so it holds
                // the fetched list, not the LiveData.
                val awards = useCase.getAwards()

                Resource.Success(awards)
            } catch (e: Throwable) {
                e.printStackTrace()
                Resource.Failure(e)
            }
        }
    }

    /**
     * A null id publishes a fresh Kid() as Success without calling the use case. The kid field is
     * assigned before kidState is published, so saveKid sees the same kid.
     */
    fun getKid(kidId: String?) {
        viewModelScope.launch {
            kidState.value = Resource.Loading
            kidState.value = try {
                kid = kidId?.let {
                    useCase.getKid(it)
                } ?: Kid()
                Resource.Success(kid)
            } catch (e: Throwable) {
                e.printStackTrace()
                Resource.Failure(e)
            }
        }
    }

    /**
     * A null id does nothing. Otherwise the collect runs until the flow completes or
     * viewModelScope is cancelled, and each call launches its own collector writing
     * sharedWithFlow.
     */
    fun getKidOwnerInfo(kidId: String?) {
        kidId?.let {
            viewModelScope.launch {
                try {
                    sharedWithUseCase.getSharedKids(kidId).collect {
                        sharedWithFlow.value = it
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * The current filterState is used, falling back to NAME when it is null; the result overwrites
     * kidsState, which the kids snapshot listener also writes.
     */
    fun getKids(name: String = "", domain: EnumDomain? = null) {
        viewModelScope.launch {
            kidsState.value = Resource.Loading
            kidsState.value = try {
                val filter = filterState.value ?: EnumFilter.NAME
                val result = useCase.searchKids(name, filter)
                Resource.Success(if (domain == EnumDomain.MATH) {
                    // For MATH only kids whose schoolYear does not exceed this remote value are
                    // kept: with a value of 5, years 4 and 5 stay and year 6 is dropped.
                    val minYear = FirebaseRemoteConfig.getInstance().getLong("math_min_year_quiz").toInt()
                    result.filter {
                        it.schoolYear <= minYear
                    }
                } else result)
            } catch (e: Throwable) {
                e.printStackTrace()
                Resource.Failure(e)
            }
        }
    }

    /**
     * The kid parameter shadows the kid property, so this does not read or change the current kid.
     */
    fun getQuizzes(kid: Kid, domain: EnumDomain) {
        viewModelScope.launch {
            quizzes.value = Resource.Loading
            runCatching {
                val data = useCase.getQuizzes(kid, domain)
                // Recommendations come from the first quiz only and are published before quizzes.
                // An empty quiz list leaves recommendations unchanged, while any failure marks
                // both as Failure, replacing recommendations already set.
                if (data.isNotEmpty()) recommendations.value =
                    Resource.Success(useCase.getRecommendations(data.first()))
                quizzes.value = Resource.Success(data)
            }.onFailure {
                quizzes.value = Resource.Failure(it)
                recommendations.value = Resource.Failure(it)
                it.printStackTrace()
            }
        }
    }

}
