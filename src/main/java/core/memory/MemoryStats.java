/*
 * Holds sampled memory and CPU figures and maps availableMemory to a level from 1 to 5.
 */
package core.memory;

public class MemoryStats {
    public float usedPercentValue;      //占用内存百分比
    public float curProcessCpuRate;
    public float availableMemory;       //剩余内存

    public int getMemoryLevel() {
        //按 availableMemory/1024 分五个等级 1/<256 2/<512 3/<768 4/<1024 5/其余
        if (((availableMemory / 1024)) < 256) {
            return 1;
        } else if (((availableMemory / 1024)) < 512) {
            return 2;
        } else if (((availableMemory / 1024)) < 768) {
            return 3;
        } else if (((availableMemory / 1024)) < 1024) {
            return 4;
        } else {
            return 5;
        }
    }
}
