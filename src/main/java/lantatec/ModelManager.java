/*
 * Downloads and queries recognition models through a process-shared DataDownloader, where each
 * model is a file group named by DigitalInkRecognitionFileDependencyManager.b. The constructor
 * starts an asynchronous chain that initializes the model registry and, when that returns true,
 * adds a file group for every registry model. Listing, checking, file lookups and ordinary
 * downloads chain after that future on the manager's executor. Downloads that require charging are
 * enqueued as background work instead, and the static doWork entry point builds or reuses a
 * downloader from the work's input data. Each of the four model operations reports its timing and
 * status to the model listener.
 */
package lantatec;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.work.ListenableWorker;

import com.google.android.gms.internal.mlkit_vision_digital_ink.e_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.t2_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.t3_2;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzbz;
import com.google.android.gms.internal.mlkit_vision_digital_ink.zzv;
import com.google.mlkit.vision.digitalink.downloading.DigitalInkRecognitionFileDependencyManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import inkdownload.DownloadEventLogger;
import inkdownload.ModelFiles;
import inkmodel.InkRecognitionModel;
import modelhandling.RemoteModelHandler;
import remotemodel.DownloadRules;
import remotemodel.DownloadableModel;
import tasks.PendingTask;
import tasks.TaskCompleter;
import tasks.TaskResults;
import workscheduling.WorkConstraints;
import workscheduling.WorkScheduler;

public class ModelManager<RemoteT extends DownloadableModel, ResultT> implements RemoteModelHandler<RemoteT> {

    public static final int INITIAL_STATE = 0;

    /**
     * Downloaders keyed by instance id, filled by the synchronized getOrCreateDownloader. The
     * constructor passes mlkit_digital_ink_recognition, and doWork receives the same id through
     * its input data, so within one process they share one downloader.
     */
    public static final HashMap<String, DataDownloader> DOWNLOADERS = new HashMap<>();

    /**
     * getAndSet(true) returns false only to the first constructor in the process, so
     * StorageSetup.initialize runs once however many managers are created.
     */
    public static final AtomicBoolean STORAGE_INITIALIZED = new AtomicBoolean(false);

    public final Context context;

    public final LantaTecModelRegistry<RemoteT, ResultT> modelRegistry;

    public final RemoteModelListener<RemoteT> modelListener;

    public final TaskExecutorService executor;

    public final FileStorage fileStorage;

    public final DataDownloader downloader;

    public final WorkScheduler workScheduler;

    /**
     * Startup chain result. The query and direct-download methods chain on it so their downloader
     * requests wait for registration, though they ignore its Boolean value.
     */
    public final ChainedFuture<Boolean> initialization;

    public ModelManager(Context context, LantaTecModelRegistry<RemoteT, ResultT> modelRegistry, RemoteModelListener<RemoteT> modelListener) {
        if (!STORAGE_INITIALIZED.getAndSet(true)) {
            StorageSetup.initialize(context);
        }
        this.context = context;
        this.modelRegistry = modelRegistry;
        this.modelListener = modelListener;
        // One cached pool serves this manager's continuations and, when this call creates the
        // downloader, also its control executor and file downloader.
        this.executor = ExecutorDecorators.decorate(Executors.newCachedThreadPool());
        UsageMonitor usageMonitor = new UsageMonitor(context);
        this.fileStorage = createFileStorage(context, usageMonitor);
        this.downloader = getOrCreateDownloader(context, "mlkit_digital_ink_recognition", usageMonitor, this.fileStorage, createFileDownloader(this.executor, this.fileStorage), this.executor);
        this.workScheduler = WorkScheduler.getInstance(context);
        Log.i("MddModelManager", "Start initialization");
        // The registry initializes on the executor. A true result waits on every addFileGroup
        // future through whenAllSucceed before SuccessCallable yields the result, while a false
        // result completes with FALSE and registers nothing.
        ListenableFuture future = FutureOps.chainAsync(ChainedFuture.from(ExecutorDecorators.decorate(this.executor).submitTask(() -> this.modelRegistry.initialize())), registered -> {
            String registeredText = String.valueOf(registered);
            Log.i("MddModelManager", new StringBuilder(registeredText.length() + 27).append("modelRegister initialized: ").append(registeredText).toString());
            if (registered) {
                // register a file group for every known model
                return FutureOps.whenAllSucceed(CollectionViews.transform(this.modelRegistry.getModels(), model -> {
                    DataDownloader downloader = this.downloader;
                    AddGroupRequestBuilder requestBuilder = AddGroupRequest.newBuilder();
                    requestBuilder.setFileGroup(this.modelRegistry.toFileGroup(model));
                    return downloader.addFileGroup(requestBuilder.build());
                })).call(SuccessCallable.INSTANCE, ExecutorDecorators.directExecutor());
            }
            return FutureOps.completed(Boolean.FALSE);
        }, this.executor);
        // InitCallback runs on whichever thread completes the chain, because the direct executor
        // adds no hop.
        FutureOps.addCallback(future, new InitCallback(this), ExecutorDecorators.directExecutor());
        this.initialization = (ChainedFuture) future;
    }

    /**
     * Worker entry point: it reads mddInstanceId, requiresWifi (default false) and fileGroupId,
     * the keys that download writes, then builds its own storage and executor and calls
     * downloadFileGroup. A completed download returns a_2.c(); an ExecutionException or
     * InterruptedException is logged and returns a_2.a().
     */
    public static ListenableWorker.a_2 doWork(Context context, androidx.work.c_2 inputData) {
        String instanceId = inputData.j("mddInstanceId");
        UsageMonitor usageMonitor = new UsageMonitor(context);
        FileStorage fileStorage = createFileStorage(context, usageMonitor);
        TaskExecutorService executor = ExecutorDecorators.decorate(Executors.newCachedThreadPool());
        DataDownloader downloader = getOrCreateDownloader(context, instanceId, usageMonitor, fileStorage, createFileDownloader(executor, fileStorage), executor);
        DownloadRules.Builder rulesBuilder = new DownloadRules.Builder();
        // Only the Wi-Fi rule is rebuilt from the input, so the policy is either
        // DOWNLOAD_ONLY_ON_WIFI or DOWNLOAD_ON_ANY_NETWORK.
        DownloadRules rules = (inputData.h("requiresWifi", false) ? rulesBuilder.requireWifi() : rulesBuilder).build();
        ModelConfigBuilder configBuilder = ModelConfig.newBuilder();
        configBuilder.setDownloadPolicy(toDownloadPolicy(rules));
        configBuilder.setGroupName(inputData.j("fileGroupId"));
        Future future = downloader.downloadFileGroup(configBuilder.build());
        try {
            // get blocks the worker thread until the download future finishes.
            future.get();
            return ListenableWorker.a_2.c();
        } catch (ExecutionException | InterruptedException e) {
            Log.e("MddModelManager", "Download worker future failed.", e);
            return ListenableWorker.a_2.a();
        }
    }

    /**
     * Synchronized so two callers with the same id never build two downloaders. The first call for
     * an id decides the downloader; later calls get the cached one, and their storage, file
     * downloader and executor arguments go unused.
     */
    public static synchronized DataDownloader getOrCreateDownloader(Context context, String instanceId, UsageMonitor usageMonitor, FileStorage fileStorage, FileDownloader fileDownloader, TaskExecutorService executor) {
        HashMap<String, DataDownloader> map = DOWNLOADERS;
        if (!map.containsKey(instanceId)) {
            DataDownloaderBuilder builder = DataDownloaderBuilder.create();
            builder.setContext(context);
            builder.setInstanceId(OptionalValue.of(instanceId));
            builder.setLogger(OptionalValue.absent());
            builder.setControlExecutor(executor);
            builder.setFileDownloader(fileDownloader);
            builder.setTaskScheduler(CacheTimeouts.create(context, executor, fileStorage, OptionalValue.absent(), OptionalValue.absent(), OptionalValue.absent()));
            builder.setFileStorage(fileStorage);
            builder.setNetworkUsageMonitor(usageMonitor);
            builder.setFlags(OptionalValue.of(FeatureFlagsImpl.INSTANCE));
            map.put(instanceId, builder.build());
        }
        return map.get(instanceId);
    }

    /**
     * Combines the device file backend, StorageTransform and the usage monitor, each passed
     * through e_2.C; the constructor and doWork each build their own instance.
     */
    public static FileStorage createFileStorage(Context context, UsageMonitor usageMonitor) {
        return new FileStorage(e_2.C(DeviceFileBackend.builder(context).build()), e_2.C(new StorageTransform()), e_2.C(usageMonitor));
    }

    /**
     * The file downloader uses the given executor and storage with DownloaderConfig defaults.
     */
    public static FileDownloader createFileDownloader(Executor executor, FileStorage fileStorage) {
        FileDownloaderBuilder builder = new FileDownloaderBuilder();
        builder.setExecutor(executor);
        builder.setFileStorage(fileStorage);
        builder.setConfig(DownloaderConfig.defaults());
        return builder.build();
    }

    /**
     * Maps only the Wi-Fi flag to a network policy; charging is handled by download through work
     * constraints.
     */
    public static OptionalValue<DownloadPolicy> toDownloadPolicy(DownloadRules rules) {
        DownloadPolicyBuilder builder = DownloadPolicy.newBuilder();
        builder.setNetworkPolicy(rules.isWifiRequired() ? t2_2.DOWNLOAD_ONLY_ON_WIFI : t2_2.DOWNLOAD_ON_ANY_NETWORK);
        return OptionalValue.of((DownloadPolicy) builder.build());
    }

    @Override
    public final PendingTask<Set<RemoteT>> getDownloadedModels() {
        // The timer starts before the wait on initialization, so the reported time includes that
        // wait.
        ElapsedTimer timer = ElapsedTimer.startNew(TimeSource.system());
        return TaskBridge.toTask(FutureOps.chainAsync(this.initialization, initialized -> {
            DataDownloader downloader = this.downloader;
            GroupFilterRequestBuilder requestBuilder = GroupFilterRequest.newBuilder();
            requestBuilder.setIncludeAllGroups(true);
            return downloader.getFileGroups(requestBuilder.build());
        }, this.executor)).onSuccessTask(this.executor, groups -> {
            Log.i("MddModelManager", "getDownloadedModels(): Started.");
            // The listener is told whether a list came back; a null list yields a null set rather
            // than an empty one.
            this.modelListener.onModelsListed(groups != null, timer.elapsed(TimeUnit.MILLISECONDS));
            if (groups == null) {
                Log.i("MddModelManager", "getDownloadedModels(): returned null");
                return TaskResults.forResult(null);
            }
            // Groups passing DownloadedGroupFilter are mapped to models by GroupToModel and
            // collected into a HashSet, so models that map equal appear once.
            return TaskResults.forResult(new HashSet<>(CollectionViews.transform(CollectionViews.filter(groups, DownloadedGroupFilter.INSTANCE), new GroupToModel(this))));
        });
    }

    @Override
    public final PendingTask<Void> download(RemoteT model, DownloadRules rules) {
        // The start is logged before either branch runs, with the listener cast to
        // DownloadEventLogger and the model to InkRecognitionModel; other types throw
        // ClassCastException.
        RemoteModelListener<RemoteT> listener = this.modelListener;
        InkRecognitionModel inkModel = (InkRecognitionModel) model;
        ((DownloadEventLogger) listener).logDownloadStarted(inkModel, rules);
        String modelText = String.valueOf(model);
        Log.i("MddModelManager", new StringBuilder(modelText.length() + 31).append("download(): Download for model ").append(modelText).toString());
        ElapsedTimer timer = ElapsedTimer.startNew(TimeSource.system());
        PendingTask task;
        // This branch writes work input keys that match what doWork reads, including requiresWifi,
        // and it does not wait for initialization.
        if (rules.isChargingRequired()) {
            // hand the download over to a background worker that waits for the constraints
            WorkConstraints constraints = new WorkConstraints.Builder().setRequiresCharging(rules.isChargingRequired()).build();
            androidx.work.c_2 inputData = new androidx.work.c_2.a_2().f("mddInstanceId", "mlkit_digital_ink_recognition")
                    .e("requiresWifi", rules.isWifiRequired()).f("fileGroupId", DigitalInkRecognitionFileDependencyManager.b(inkModel)).a();
            androidx.work.i_2 request = (androidx.work.f_2) new androidx.work.f_2.a_2(DigitalInkRecognitionFileDependencyManager.DownloadWorker.class)
                    .f(inputData).e(constraints).b();
            this.workScheduler.enqueue(request);
            TaskCompleter completer = new TaskCompleter<>();
            LiveData<androidx.work.h_2> workInfo = this.workScheduler.getWorkInfoLiveData(request.a());
            // The work info LiveData and the completer go to WorkObserverTask on the main looper.
            // Once the completer's task succeeds, the file group is fetched by name, so the
            // continuation gets a group result as in the direct branch.
            new Handler(this.context.getMainLooper()).post(new WorkObserverTask(workInfo, completer));
            task = completer.getTask().chainOnSuccess(ignored -> {
                DataDownloader downloader = this.downloader;
                GroupRequestBuilder requestBuilder = GroupRequest.newBuilder();
                requestBuilder.setGroupName(DigitalInkRecognitionFileDependencyManager.b((InkRecognitionModel) model));
                return TaskBridge.toTask(downloader.getFileGroup(requestBuilder.build()));
            });
        } else {
            // Without charging, the group is downloaded directly once initialization completes,
            // with the Wi-Fi rule as policy.
            task = TaskBridge.toTask(FutureOps.chainAsync(this.initialization, initialized -> {
                DataDownloader downloader = this.downloader;
                ModelConfigBuilder configBuilder = ModelConfig.newBuilder();
                configBuilder.setDownloadPolicy(toDownloadPolicy(rules));
                configBuilder.setGroupName(DigitalInkRecognitionFileDependencyManager.b((InkRecognitionModel) model));
                return downloader.downloadFileGroup(configBuilder.build());
            }, this.executor));
        }
        // Runs after success or failure of either branch: it logs the outcome with any download
        // error codes, then turns bad statuses and failures into a failed task.
        return task.continueWithTask(this.executor, finished -> {
            Log.i("MddModelManager", "download: complete");
            FileGroupResult result;
            Exception failure;
            if (finished.isSuccessful()) {
                result = (FileGroupResult) finished.getResult();
                failure = null;
            } else {
                failure = finished.getException();
                result = null;
            }
            ArrayList<Integer> errorCodes = new ArrayList<>();
            // find the first download error in the cause chain
            Throwable cause;
            // The loop also stops at the end of the chain. A zzbz contributes its one code; for a
            // zzv, each zzbz in its list contributes a code and other entries are skipped, so
            // errorCodes may stay empty.
            for (cause = failure; cause != null && !(cause instanceof zzbz) && !(cause instanceof zzv); cause = cause.getCause()) {
            }
            if (cause instanceof zzbz) {
                errorCodes.add(Integer.valueOf(((zzbz) cause).a().zza()));
            } else if (cause instanceof zzv) {
                List causes = ((zzv) cause).a();
                int size = causes.size();
                for (int i = 0; i < size; i++) {
                    Throwable nested = (Throwable) causes.get(i);
                    if (nested instanceof zzbz) {
                        errorCodes.add(Integer.valueOf(((zzbz) nested).a().zza()));
                    }
                }
            }
            RemoteModelListener resultListener = this.modelListener;
            // Status is absent when the task failed, since result is set only on success.
            OptionalValue status = result == null ? OptionalValue.absent() : OptionalValue.of(result.getStatus());
            long elapsed = timer.elapsed(TimeUnit.MILLISECONDS);
            InkRecognitionModel finishedModel = (InkRecognitionModel) model;
            ((DownloadEventLogger) resultListener).logDownloadCompleted(finishedModel, rules, status, errorCodes, elapsed);
            if (result != null) {
                String statusText = String.valueOf(result.getStatus());
                Log.i("MddModelManager", new StringBuilder(statusText.length() + 31).append("download: returned with status ").append(statusText).toString());
                t3_2 defaultStatus = t3_2.UNSPECIFIED;
                int ordinal = result.getStatus().ordinal();
                // Statuses with ordinal 0 or 2 fail the task with an IllegalStateException
                // carrying the status code, after the listener has already logged them.
                if (ordinal == 0 || ordinal == 2) {
                    int code = result.getStatus().zza();
                    throw new IllegalStateException(new StringBuilder(40).append("Download failed with status: ").append(code).toString());
                }
            }
            // The original failure is rethrown after logging; any other outcome completes with
            // null.
            if (failure != null) {
                String message = String.valueOf(failure.getLocalizedMessage());
                Log.i("MddModelManager", message.length() != 0 ? "download: failed with exception: ".concat(message) : new String("download: failed with exception: "));
                throw failure;
            }
            return TaskResults.forResult(null);
        });
    }

    @Override
    public final PendingTask<Boolean> isModelDownloadedAndValid(RemoteT model) {
        Log.i("MddModelManager", "isModelDownloadedAndValid()");
        ElapsedTimer timer = ElapsedTimer.startNew(TimeSource.system());
        return TaskBridge.toTask(FutureOps.chainAsync(this.initialization, initialized -> {
            DataDownloader downloader = this.downloader;
            GroupRequestBuilder requestBuilder = GroupRequest.newBuilder();
            requestBuilder.setGroupName(DigitalInkRecognitionFileDependencyManager.b((InkRecognitionModel) model));
            return downloader.getFileGroup(requestBuilder.build());
        }, this.executor)).onSuccessTask(this.executor, result -> {
            RemoteModelListener listener = this.modelListener;
            OptionalValue status = result == null ? OptionalValue.absent() : OptionalValue.of(result.getStatus());
            long elapsed = timer.elapsed(TimeUnit.MILLISECONDS);
            InkRecognitionModel inkModel = (InkRecognitionModel) model;
            ((DownloadEventLogger) listener).logModelChecked(inkModel, status, elapsed);
            // True only for a non-null group whose status is DOWNLOADED; a missing group gives
            // false, not a failure.
            return TaskResults.forResult(result != null && result.getStatus() == t3_2.DOWNLOADED);
        });
    }

    /**
     * Returns ModelFiles over the storage and file group when the model's group is usable,
     * otherwise null; a failing lookup fails the task.
     */
    public final PendingTask<ResultT> getDownloadedFilesForModel(RemoteT model) {
        Log.i("MddModelManager", "getDownloadedFilesForModel()");
        ElapsedTimer timer = ElapsedTimer.startNew(TimeSource.system());
        return TaskBridge.toTask(FutureOps.chainAsync(this.initialization, initialized -> {
            DataDownloader downloader = this.downloader;
            GroupRequestBuilder requestBuilder = GroupRequest.newBuilder();
            requestBuilder.setGroupName(DigitalInkRecognitionFileDependencyManager.b((InkRecognitionModel) model));
            return downloader.getFileGroup(requestBuilder.build());
        }, this.executor)).onSuccessTask(this.executor, result -> {
            Log.i("MddModelManager", "getDownloadedFilesForModel(): started");
            Log.i("MddModelManager", "getDownloadedFilesForModel(): acquired result.");
            RemoteModelListener listener = this.modelListener;
            OptionalValue status = result == null ? OptionalValue.absent() : OptionalValue.of(result.getStatus());
            long elapsed = timer.elapsed(TimeUnit.MILLISECONDS);
            ((DownloadEventLogger) listener).logFilesRequested((InkRecognitionModel) model, status, elapsed);
            // A null group is logged as an error and yields null, after the listener has already
            // recorded the absent status.
            if (result == null) {
                Log.e("MddModelManager", "getDownloadedFilesForModel(): Resulting file group empty.");
                return TaskResults.forResult(null);
            }
            t3_2 defaultStatus = t3_2.UNSPECIFIED;
            int ordinal = result.getStatus().ordinal();
            // Ordinal 1 yields ModelFiles; ordinals 0 and 2 fall through to the error log and
            // null; any other ordinal returns null without a log.
            if (ordinal != 0) {
                if (ordinal == 1) {
                    FileStorage fileStorage = this.fileStorage;
                    return TaskResults.forResult(new ModelFiles(fileStorage, result));
                }
                if (ordinal != 2) {
                    return TaskResults.forResult(null);
                }
            }
            int code = result.getStatus().zza();
            Log.e("MddModelManager",
                    new StringBuilder(89)
                    .append("getDownloadedFilesForModel(): Resulting file not correctly downloaded. State: ")
                    .append(code).toString());
            return TaskResults.forResult(null);
        });
    }
}
