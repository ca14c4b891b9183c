/*
 * Buffers behavior log items in memory and appends them in batches to a per-sink file under the
 * app's files directory, then moves that file into the upload directory under a time-prefixed name
 * and schedules a CleanTask over that directory. write and flush are synchronized and share the
 * buffer, bufferedLines, recordCount and the lazily cached logFile. On the first write,
 * recordCount is seeded from the records already in the file, so the 100-record threshold also
 * counts what earlier instances stored.
 */
package com.valdenix.hcesdk.appender;

import android.content.Context;
import android.text.TextUtils;

import com.valdenix.hcesdk.collector.EventCollector.EventCollectorManager;
import com.valdenix.hcesdk.config.Config;
import com.valdenix.hcesdk.logging.CleanTask;
import com.valdenix.hcesdk.logging.LogManager;
import com.valdenix.hcesdk.logging.LogPaths;
import com.valdenix.hcesdk.logging.LogWriter;
import com.valdenix.hcesdk.logging.ResultSink;
import com.valdenix.hcesdk.util.LogUtil;

import java.io.File;
import java.io.IOException;

public class BehaviorAppender extends LogAppender {


    /**
     * Cached by getLogFile; stays null until its first call.
     */
    public File logFile = null;

    /**
     * Records counted as stored in the current log file; compared with 100 in write and reset to 0
     * after each archive.
     */
    public int recordCount;

    /**
     * Cleared on the first write so the existing file is read for a count only once per instance.
     */
    public boolean firstWrite = true;

    public ResultSink sink;

    /** Buffered log data
     */
    public StringBuffer buffer;

    /** The number of buffered messages
     */
    public int bufferedLines;

    public BehaviorAppender(Context context, ResultSink sink, Config config) {
        super(context);
        this.sink = sink;
        // The buffer starts empty; the log file path is resolved later, on demand.
        buffer = new StringBuffer();
    }

    /**
     * Buffers the item; every 3 items the buffer is appended to the log file,
     * and once 100 records are stored the file is archived and an upload is scheduled.
     */
    @Override
    public synchronized void write(String item) {

        if (firstWrite) {
            firstWrite = false;
            try {
                // An IOException while reading leaves recordCount at its previous value, 0 for a
                // new instance.
                if (getLogFile().exists()) {
                    String value = LogUtil.readFile(getLogFile());
                    if (!TextUtils.isEmpty(value)) {
                        // Records are separated by "$$", so the count is the number of pieces,
                        // e.g. "a$$b$$c" gives 3; split drops trailing empty pieces, so "a$$b$$"
                        // gives 2.
                        recordCount = value.split("\\$\\$").length;
                    }
                } else {
                    recordCount =0;
                }
            } catch (IOException e) {
            }
        }
        buffer.append(item);

        bufferedLines++;
        if (bufferedLines >= 3) {
            String value = buffer.toString();
            try {
                File logFile = getLogFile();
                if (logFile != null) {
                    LogUtil.writeFile(logFile, value, true);
                }
            } catch (Throwable e) {
            }
            // The count grows by the batch size whether or not the append succeeded, since any
            // Throwable from the write is ignored.
            recordCount += bufferedLines;
            buffer.setLength(0);
            bufferedLines = 0;
        }

        // log 기록이 100개 이상일 때, upload 시작
        int limitLength = 100;
        // Checked on every write; after seeding at 98, the third write brings the count to 101 and
        // archives. Items still in the buffer are not written first, so they go into the next
        // file.
        if (recordCount >= limitLength) {

            try {
                File logFileToday = getLogFile();
                File newFileToday = newArchiveFile();

                LogUtil.moveFile(logFileToday, newFileToday);
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The count is reset and an upload scheduled even when the move threw an IOException.
            recordCount = 0;
            scheduleUpload();
        }

    }

    /**
     * Appends any pending buffer, archives the current file if it exists, then clears all
     * counters; scheduleUpload runs even when nothing was archived or an exception was caught.
     */
    @Override
    public synchronized void flush() {

        try {
            if (bufferedLines != 0 || buffer.length() > 0) {
                String value = buffer.toString();

                try {
                    File logFile = getLogFile();
                    if (logFile != null) {
                        LogUtil.writeFile(logFile, value, true);
                    }
                } catch (Throwable e) {
                }
            }

            if (getLogFile().exists()) {
                LogUtil.moveFile(getLogFile(), newArchiveFile());
            }

            buffer.setLength(0);
            bufferedLines = 0;
            recordCount = 0;


        } catch (Exception e) {
        }

        scheduleUpload();
    }

    /**
     * Builds <filesDir>/zmdap/<sink.name>_behavior on the first call and caches it; a failure to
     * create the directory is ignored, so the returned file may sit in a missing directory.
     */
    public File getLogFile() {
        if (logFile == null) {
            File filesDir = new File(context.getFilesDir(), "zmdap");

            try {
                if (!filesDir.exists()) filesDir.mkdirs();
            } catch (Throwable e) {
            }

            logFile = new File(filesDir, sink.name + "_" + "behavior");
            logFile.getAbsolutePath();
        }

        return logFile;
    }

    public void scheduleUpload() {
        EventCollectorManager collectorManager = null;
        LogWriter logWriter = collectorManager.writerProvider.flush();
        // Only a LogManager writer gets a CleanTask over the upload directory, submitted to its
        // executor as "behavior-upload"; any other writer schedules nothing.
        if (logWriter instanceof LogManager) {
            LogManager manager = (LogManager) logWriter;
            File logDir = getLogDir();
            CleanTask task = new CleanTask(manager, logDir);
            manager.executor.submit(task, "behavior-upload");
        }
    }

    /**
     * The archive name is the current time in milliseconds, an underscore and the log file name,
     * placed in the upload directory.
     */
    public File newArchiveFile() {
        File logDir = getLogDir();
        String name = getLogFile().getName();
        long t = System.currentTimeMillis();
        String rename = t + "_" + name;
        File logFileToday = new File(logDir, rename);
        logFileToday.getAbsolutePath();
        return logFileToday;
    }

    /**
     * Creates the upload directory on any call where it is missing.
     */
    public final File getLogDir() {
        File fileDirectory = context.getFilesDir();
        File result = new File(fileDirectory, LogPaths.uploadPath);
        if (!result.exists()) result.mkdirs();
        return result;
    }
}
