/*
 * Serializable dictionary group: an id, a name and a code, organization, creator and updater
 * fields, a deletion flag and a list of SysDicItem entries. The nested item type repeats those
 * bookkeeping fields and adds a label, a dicGroupId and an integer dgCode. getSysDics replaces a
 * null list with an empty ArrayList and keeps it, so an empty group made by another class's lazy
 * getter can still be iterated. Nothing here links items to their group or filters by delFlag.
 */
package com.alralix.hjms.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SysDicGroup implements Serializable {
    private static final long serialVersionUID = 2435306759477711743L;

    private int id;
    private String name;
    private String code;
    private int orgId;
    /**
     * Creator and updater are int ids while their times are strings, and nothing here parses those
     * times.
     */
    private int creator;
    private String createTime;
    private int updater;
    private String updateTime;
    /**
     * A plain string; no accessor here skips deleted entries, so callers must check this flag
     * themselves.
     */
    private String delFlag;
    private List<SysDicItem> sysDics;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getOrgId() {
        return orgId;
    }

    public void setOrgId(int orgId) {
        this.orgId = orgId;
    }

    public int getCreator() {
        return creator;
    }

    public void setCreator(int creator) {
        this.creator = creator;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getUpdater() {
        return updater;
    }

    public void setUpdater(int updater) {
        this.updater = updater;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getDelFlag() {
        return delFlag;
    }

    public void setDelFlag(String delFlag) {
        this.delFlag = delFlag;
    }

    /**
     * Returns the stored list itself, so additions made by callers change this group.
     */
    public List<SysDicItem> getSysDics() {
        if (sysDics == null) {
            sysDics = new ArrayList<SysDicItem>();
        }
        return sysDics;
    }

    public void setSysDics(List<SysDicItem> sysDics) {
        this.sysDics = sysDics;
    }

    /**
     * A single dictionary entry with a string code and a label. dicGroupId is set on its own and
     * never checked against the enclosing group's id, and dgCode is an int kept apart from the
     * group's string code. The class is static, so an item can be created without any SysDicGroup
     * instance.
     */
    public static class SysDicItem implements Serializable {
        private static final long serialVersionUID = 1L;

        private int id;
        private String code;
        private String label;
        private int dicGroupId;
        private int orgId;
        private int creator;
        private String createTime;
        private int updater;
        private String updateTime;
        private String delFlag;
        /**
         * Defaults to 0 when absent, so a stored 0 cannot be told apart from a missing value.
         */
        private int dgCode;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public int getDicGroupId() {
            return dicGroupId;
        }

        public void setDicGroupId(int dicGroupId) {
            this.dicGroupId = dicGroupId;
        }

        public int getOrgId() {
            return orgId;
        }

        public void setOrgId(int orgId) {
            this.orgId = orgId;
        }

        public int getCreator() {
            return creator;
        }

        public void setCreator(int creator) {
            this.creator = creator;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getUpdater() {
            return updater;
        }

        public void setUpdater(int updater) {
            this.updater = updater;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getDelFlag() {
            return delFlag;
        }

        public void setDelFlag(String delFlag) {
            this.delFlag = delFlag;
        }

        public int getDgCode() {
            return dgCode;
        }

        public void setDgCode(int dgCode) {
            this.dgCode = dgCode;
        }
    }
}
