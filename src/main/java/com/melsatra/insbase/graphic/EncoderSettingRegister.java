/*
 * Chooses an encoder operating rate for a width and height from three sources: a per-SoC table,
 * records of earlier attempts at each resolution, and per-vendor level lists. getBestOperatingRate
 * tries them in that order. Callers report each outcome through rememberOperatingRate, which can
 * only keep or lower a resolution's recorded rate. Once three failures pile up at one rate, the
 * next call steps down to the next lower level. mRecords is shared through the singleton from
 * instance(); lock()/unlock() expose a ReentrantLock that neither of those two methods takes
 * itself.
 */
package com.melsatra.insbase.graphic;

import android.util.Pair;

import com.melsatra.insbase.arlog.Log;
import com.melsatra.insbase.autils.Platform;
import com.melsatra.insbase.autils.SocVendor;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

class EncoderSettingRegister {
    /**
     * Each level list runs from highest to lowest, so findMaxValueLessThan returns the largest
     * level below its bound. The 1920x1080 lists serve areas up to 1920*1080, and the 3840x1920
     * lists serve larger areas.
     */
    private static final int[] qualcomm1920x1080Level = new int[]{300, 200, 100};
    private static final int[] qualcomm3840x1920Level = new int[]{200, 100};
    private static final int[] mtk1920x1080Level = new int[]{100};
    /**
     * The MTK lists are also the default for every vendor without its own lists. Any bound above
     * -1 makes this list yield -1, which getBestOperatingRate passes on as "do not set".
     */
    private static final int[] mtk3840x1920Level = new int[]{-1};
    private static final int[] hisilicon1920x1080Level = new int[]{200, 100};
    private static final int[] hisilicon3840x1920Level = new int[]{100};
    private static final int[] exynos1920x1080Level = new int[]{300, 200, 100};
    private static final int[] exynos3840x1920Level = new int[]{200, 100};


    /**
     * Outcome of attempts at one resolution: the last rate tried, whether it worked, and how many
     * failures happened in a row at that rate. A failed first attempt starts failCount at 1.
     */
    public static final class State {
        int operatingRate;
        boolean success;
        int failCount = 0;

        public State(int operatingRate, boolean success) {
            this.operatingRate = operatingRate;
            this.success = success;
            if (!success) {
                failCount = 1;
            }
        }
    }

    /**
     * Table row giving the maximum rate for one resolution; -1 means no rate should be set.
     */
    public static final class Data {
        int width;
        int height;
        int maxOperatingRate;

        public Data(int width, int height, int maxOperatingRate) {
            this.width = width;
            this.height = height;
            this.maxOperatingRate = maxOperatingRate;
        }
    }

    /**
     * Groups SoC serial strings that share the same rows.
     */
    public static final class Item {
        String[] socModels;
        Data[] dataList;

        public Item(String[] socModels, Data ... dataList) {
            this.socModels = socModels;
            this.dataList = dataList;
        }
    }


    /**
     * Keyed by SocVendor code. Only QUALCOMM has entries, so getFromDatabase returns 0 for every
     * other vendor.
     */
    private static final HashMap<Integer, Item[]> kDatabase = new HashMap<>();
    static {
        kDatabase.put(SocVendor.QUALCOMM, new Item[] {
                new Item(new String[]{"SM8350"},
                        new Data(3840, 1920, 200),
                        new Data(1920, 1080, 300)
                ),
                new Item(new String[]{"SM8250"},
                        new Data(3840, 1920, 200),
                        new Data(1920, 1080, 300)
                ),
                new Item(new String[]{"SM8150", "SM8150P"},
                        new Data(3840, 1920, 100),
                        new Data(1920, 1080, 300)
                ),
                new Item(new String[]{"SDM845"},
                        new Data(3840, 1920, 100),
                        new Data(1920, 1080, 300)
                ),
                new Item(new String[]{"SM7125"},
                        new Data(3840, 1920, -1),
                        new Data(1920, 1080, 100)
                ),
                new Item(new String[]{"SM7150", "SDMMAGPIE"},
                        new Data(3840, 1920, -1),
                        new Data(1920, 1080, 100)
                ),
                new Item(new String[]{"SDM710", "SDM712"},
                        new Data(3840, 1920, -1),
                        new Data(1920, 1080, 100)
                ),
                new Item(new String[]{"SM6350", "SM6115", "SM6125", "SM6150", "SDM632", "SDM670", "SDM630", "SDM636", "SDM660", "SDA660", "MSM8956", "MSM8976", "MSM8952", "MSM8953"},
                        new Data(3840, 1920, -1),
                        new Data(1920, 1080, 100)
                ),
        });
    }

    /**
     * Keyed by (width, height); written only by rememberOperatingRate.
     */
    private final HashMap<Pair<Integer, Integer>, State> mRecords = new HashMap<>();
    private final ReentrantLock mLock = new ReentrantLock();

    /**
     * Created lazily by instance().
     */
    static EncoderSettingRegister singleton;


    public EncoderSettingRegister() {

    }

    /**
     * @return First level that is lesser than the value.
     * */
    private static int findMaxValueLessThan(int[] levelList, int value) {
        // Returns 0 when no level is below value, e.g. {300, 200, 100} with value 100 gives 0.
        for (int level : levelList) {
            if (level < value) {
                return level;
            }
        }
        return 0;
    }

    private static int getFromDatabase(int width, int height) {
        Item [] items = kDatabase.get(Platform.getSocVendor());
        if (items == null) {
            return 0;
        }
        // Matching is an exact equals on the serial string; an unknown serial leaves dataList
        // null, and the method returns 0.
        String soc = Platform.getSocSerial();
        Data[] dataList = null;
        for (Item item : items) {
            for (String socModel : item.socModels) {
                if (socModel.equals(soc)) {
                    dataList = item.dataList;
                    break;
                }
            }
        }
        if (dataList == null) {
            return 0;
        }
        int resolution = 0;
        int maxOperatingRate = 0;
        for (Data data : dataList) {
            // Exact dimensions win at once and end the scan.
            if (data.width == width && data.height == height) {
                maxOperatingRate = data.maxOperatingRate;
                break;
            }
            // An equal area with other dimensions also matches, e.g. a 1920x3840 request takes the
            // 3840x1920 row.
            if (data.width * data.height == width * height) {
                resolution = data.width * data.height;
                maxOperatingRate = data.maxOperatingRate;
            } else if (data.width * data.height > width * height
                && (maxOperatingRate != -1 && data.width * data.height < resolution)) {
                maxOperatingRate = data.maxOperatingRate;
            }
        }
        // Without a dimension or area match the result stays 0, e.g. 2560x1440 on SM8350 returns
        // 0.
        return maxOperatingRate;
    }

    private static int[] getLevelList(int vendor, int width, int height) {
        // True when the area is at most 2073600, e.g. 3840x1920 gives false and takes the
        // larger-resolution list.
        boolean stereo = width * height <= 1920 * 1080;
        return switch (vendor) {
            case SocVendor.QUALCOMM -> stereo ? qualcomm1920x1080Level : qualcomm3840x1920Level;
            case SocVendor.HISILICON -> stereo ? hisilicon1920x1080Level : hisilicon3840x1920Level;
            case SocVendor.EXYNOS -> stereo ? exynos1920x1080Level : exynos3840x1920Level;
            // Covers MTK, UNKNOWN, INTEL and NVIDIA.
            default -> stereo ? mtk1920x1080Level : mtk3840x1920Level;
        };
    }

    /**
     * Synchronized on the class, so concurrent first calls still create a single instance.
     */
    public synchronized static EncoderSettingRegister instance() {
        if (singleton == null) {
            singleton = new EncoderSettingRegister();
        }

        return singleton;
    }

    /**
     * @return positive number means operating rate. -1 means the operating rate is not to be set.
     * */
    public int getBestOperatingRate( int width, int height) {
        int bestOperatingRateFromDatabase = getFromDatabase(width, height);
        // A -1 from the table short-circuits before any record is read.
        if (bestOperatingRateFromDatabase == -1) {
            return -1;
        }

        // else
        final var k = Pair.create(width, height);
        final var record = mRecords.get(k);
        // A record is reused until its third failure; a successful record has failCount 0 and is
        // always reused.
        if (record != null && record.failCount < 3) {
            return record.operatingRate;
        }
        // else
        if (record == null
            && bestOperatingRateFromDatabase > 0) {
            return bestOperatingRateFromDatabase;
        }

        final var levelList = getLevelList(Platform.getSocVendor(), width, height);
        // Worked case: Qualcomm at 1920x1080 with rate 300 failed three times gives
        // findMaxValueLessThan({300, 200, 100}, 300) = 200. If 100 has failed three times, the
        // result is 0.
        final var upper = record != null ? record.operatingRate : Integer.MAX_VALUE;
        return findMaxValueLessThan(levelList, upper);
    }

    /**
     * Same step-down as the fallback in getBestOperatingRate, but with a caller-given bound;
     * synchronized on the instance.
     */
    public synchronized int getCandidateOperatingRate(int width, int height, int upper) {
        final var levelList = getLevelList(Platform.getSocVendor(), width, height);
        return findMaxValueLessThan(levelList, upper);
    }

    /**
     * Must be paired with unlock() on the same thread, because ReentrantLock.unlock throws
     * IllegalMonitorStateException when the lock is not held.
     */
    public void lock() {
        mLock.lock();
    }

    public void unlock() {
        mLock.unlock();
    }

    public void rememberOperatingRate(int width, int height, int operatingRate, boolean success) {
        // Rates of 0 or -1 are never recorded, so "not set" leaves no trace.
        if (operatingRate <= 0) {
            return;
        }

        final var k = Pair.create(width, height);
        final var record = mRecords.get(k);
        if (record == null) {
            mRecords.put(k, new State(operatingRate, success));
            return;
        }

        // A recorded rate can only fall; a higher report is logged and dropped.
        if (operatingRate > record.operatingRate) {
            Log.e("ins", "EncoderSettingRegister add operating rate unexpected: " + operatingRate + ", record: " + record.operatingRate);
            return;
        }

        // Once a success is recorded, the record is frozen against later reports.
        if (record.success) {
            return;
        }

        // A success at an equal or lower rate replaces the record and clears failures.
        if (success) {
            record.operatingRate = operatingRate;
            record.success = true;
            record.failCount = 0;
        } else {
            record.success = false;
            // Failures at the same rate count up, e.g. 300 failing three times reaches 3. A
            // failure at a new, lower rate such as 200 resets the count to 1.
            if (operatingRate == record.operatingRate) {
                record.failCount += 1;
            } else {
                record.operatingRate = operatingRate;
                record.failCount = 1;
            }
        }
    }
}
