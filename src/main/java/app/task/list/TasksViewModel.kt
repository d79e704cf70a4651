/*
 * Keeps a TasksState in a MediatorLiveData fed by three sources: general loading, blocking action
 * loading and the tasks resource. Each update copies the current state and changes one field.
 * refresh replaces the task subscription and runs once at construction.
 */
package app.task.list

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import app.billing.core.ListViewModel
import app.billing.model.Event
import app.billing.model.Resource
import app.billing.util.handleResult
import app.billing.TasksRepository
import sk.ixbevel.dsmanager.sdk.model.DsTasks
import timber.log.Timber

class TasksViewModel(val tasksRepository: TasksRepository) : ListViewModel<TasksState>() {

  init {
    // The state is seeded before the sources are added because every observer copies events.value.
    // A null value would stay null.
    events.value = TasksState()
    events.addSource(repository, LoadingObserver(LOADING, events))
    events.addSource(
        loading,
        LoadingObserver(EVENT_LOADING, events)
    )
    events.addSource(tasksRepository.tasks, TasksObserver(events, this))
    refresh()
  }

  override fun refresh() {
    // Clearing first drops the previous subscription, so only one observeTasks stream stays
    // active.
    disposables.clear()
    disposables.add(tasksRepository.observeTasks())
  }

  private class TasksObserver(
    private val events: MediatorLiveData<TasksState>,
    private val viewModel: TasksViewModel
  ) : Observer<Resource<DsTasks.Data>> {

    /**
     * handleResult puts data into tasks. On an error it resets tasks to empty data and wraps the
     * error in a one-shot Event.
     */
    override fun onChanged(resource: Resource<DsTasks.Data>) {
      resource.handleResult(
          viewModel.repository,
          {
            events.value = events.value?.copy(tasks = it)
          },
          { error ->
            events.value = events.value?.copy(
                tasks = DsTasks.Data(),
                error = Event(error)
            )
          }
      )
    }
  }

  private class LoadingObserver(
    private val kind: Int,
    private val events: MediatorLiveData<TasksState>
  ) : Observer<Boolean> {

    override fun onChanged(value: Boolean) {
      // kind selects which flag to update: LOADING sets loading and EVENT_LOADING sets
      // blockingLoading. Any other kind throws.
      when (kind) {
        LOADING -> {
          Timber.d("--> loading")
          events.value = events.value?.copy(loading = value)
        }
        EVENT_LOADING -> {
          Timber.d("--> action loading")
          events.value = events.value?.copy(blockingLoading = value)
        }
        else -> throw NullPointerException()
      }
    }
  }

  companion object {

    private const val LOADING = 0
    private const val EVENT_LOADING = 1
  }
}

/**
 * Kotlin form of [TasksState.copy]: every value not named is kept.
 */
fun TasksState.copy(
    tasks: DsTasks.Data? = this.tasks,
    loading: Boolean = this.loading,
    blockingLoading: Boolean = this.blockingLoading,
    error: Event<out Throwable>? = this.error
) = TasksState(tasks, loading, blockingLoading, error)
