/*
 * Holds the server endpoint addresses the app calls, as public static String fields that each join
 * a base address with a fixed path. When the class loads, every such field is built from domain's
 * initial value in declaration order, which is why domain is declared above them. setZSorTEST
 * later rewrites the same fields from a caller-given base, while setDomain and getDomain touch
 * only domain itself. AccountInfo and the three lock paths are not built from domain, and neither
 * setter changes them. Callers read the fields directly, so each request uses whatever value was
 * last assigned.
 */
package com.example.achcoasystemad.Utils;

/**
 * Has only static members, so one set of addresses is shared by every caller in the process, and
 * any reassignment replaces the value for all of them.
 */
public class Services_Interface {

    //domain 设置生产地址
    public static String domain = "https://notes-gateway.example:13000/NotesAPI";

    /*以下为连接share的提交地址*/
    public static String nlogin = domain + "/main/NotesLogin";//账号登录接口

    /**
     * The path here must be repeated exactly in setZSorTEST, as it must for every domain-based
     * field. A field left out there keeps the class-load base after a switch.
     */
    public static String mlogin = domain + "/main/MobileLogin";//获取注册空间中员工信息

    /**
     * Built once at class load. Assigning domain later through setDomain does not rebuild this
     * string, so it keeps the initial gateway base.
     */
    public static String regist1 = domain + "/main/verifyRegistCode";//验证注册码，更新员工信息

    public static String bdmobile = domain + "/main/NotesTellNo";//手机绑定接口

    public static String notesAPPUnlock = domain + "/main/NotesAppUnlock";//员工编号+手机号码解锁

    /**
     * Example: with a base B passed to setZSorTEST, this becomes "B/main/QueryVersion". Before any
     * switch, it is the initial domain followed by the same path.
     */
    public static String updateVersion = domain + "/main/QueryVersion";//查询当前应用的版本信息

    //首页第一栏
    public static String zbgg = domain + "/main/notesreceiveZbgg";//招标公告列表
    public static String zkrools = domain + "/main/notesreceiveGzzd";//规章制度列表
    public static String gsgg = domain + "/main/notesreceiveGsgg";//公司公告列表
    /**
     * Uses the /noteshygl root instead of /main. setZSorTEST keeps the same root, so only the base
     * part changes on a switch.
     */
    public static String meeting = domain + "/noteshygl/managemeet";//会议列表

    //首页第二栏
    public static String questionnaire = domain + "/main/notesreceiveQuestion";//问卷调查列表

    //密码找回界面
    public static String getYzm1 = domain + "/main/verifyRegistReCode";//忘记密码，验证手机唯一性，发送验证码
    /**
     * getYzm1, changepwd and notesUnlock are rewritten together in setZSorTEST, so after a switch
     * the whole password-reset flow targets one base.
     */
    public static String changepwd = domain + "/main/NotesChangePassword";//修改密码接口
    public static String notesUnlock = domain + "/main/NotesUnlock";//忘记密码修改成功解锁账号

    //首页第三栏
    //1，工资条查询接口
    //2，工资奖金条查询接口
    public static String salaryxz = domain + "/sap/ZPERSONAL_XZCX";//定调薪记录接口
    public static String salarybonus = domain + "/sap/ZPERSONAL_BONUS";//历史工资奖金条
    public static String salarybonusNZJ = domain + "/sap/ZPERSONAL_BONUSNEW";//奖金条详情
    public static String salarybonusJXJ = domain + "/sap/ZPERSONAL_BONUSQPB";//绩效奖详情
    /**
     * Uses its own /sapKQCX root rather than /sap, and dakacx below uses /sapCI. setZSorTEST
     * repeats both roots unchanged.
     */
    public static String kaoqincx = domain + "/sapKQCX/ZPERSONAL_KQCX";//考勤查询接口
    public static String dakacx = domain + "/sapCI/ZHR_TEVEN";//打卡信息查询接口

    //首页第四栏
    public static String appusername = domain + "/main/appusername";

    //考勤主管查询
    public static String HRSchedule_person = domain + "/main/noteshrSchedule";//考勤主管查询当前总经理下面所有员工

    // 通讯录，获取所有通讯录
    public static String getCommonACM = domain + "/main/allHREmployee";
    /**
     * Differs from getCommonACM only by the extra n in the last path segment. Both are rewritten
     * by setZSorTEST.
     */
    public static String getAllHREmployee = domain + "/main/allHRnEmployee";


    // 逻辑删除单据的接口
    public static String deleteForm = domain + "/notesccd/notessetzuofei";

    //岗位评测接口  2. 获取岗位评测表单弹窗
    public static String affairs_gwpc = domain + "/notes/notescreateGWPC";//新建岗位评测

    /**
     * This is the dwzg variant of affairs_gwpc. The same pairing of a plain path with a dwzg path
     * recurs for the leave, outing, trip, trip-delay and pre-entry groups below.
     */
    public static String affairs_gwpcZG = domain + "/notes/notescreatedwzg";//新建岗位评测代为操作
    //，查询我是否参加过岗位评测，参加过则不在显示弹窗
    public static String affairs_gwpc_view = domain + "/notes/checkGWPCForApplyMan";


    //请假表单
    public static String hr_HRAbsence_checkAgent = domain + "/notes2/Dlrjiandang";//提交之前检查是否有代理人
    public static String hr_HRAbsence_celTimes = domain + "/notes2/calculateHrScheduleHours";//计算考勤时间
    public static String hr_HRAbsence_setFormNotManagers = domain + "/notes2/notescreateQJ";//提交请假单-非管理层
    public static String hr_HRAbsence_setFormManagers = domain + "/notes2/notescreatedwzgQJ";//提交请假单-管理层
    /**
     * The leave group holds five paths: agent check, time calculation, two submit variants and
     * this lookup. All five are reassigned in setZSorTEST.
     */
    public static String hr_HRAbsence_QJview = domain + "/notes2/checkQJForApplyMan";//查询一天请假单次数

    //补卡单接口
    public static String hr_HRPaJB_setFormNotManagers = domain + "/notesjbsq/notescreateJBSQD";//提交补卡单接口
    /**
     * The make-up card group has only a submit path and a lookup path, with no time-calculation or
     * dwzg counterpart.
     */
    public static String hr_HRPaJB_view = domain + "/notesjbsq/checkJBSQForApplyMan";//查询一个补卡次数


    //公出单接口
    public static String getScheduleDefineDWSA01 = domain + "/notescq/getScheduleDefineDWSA01";//提交公出单获取考勤到达转换时长
    /**
     * Shares the /notescq root with getScheduleDefineDWSA01 above. Both are rebuilt from the new
     * base in setZSorTEST.
     */
    public static String hr_HRPaCQ_celTimes = domain + "/notescq/setScheduleDefineDWSAHours";//计算考勤到达转换时长和公出时长
    public static String hr_HRPaCQ_setFormNotManagers = domain + "/notescq/notescreateCQD";//非管理层提交公出单接口
    public static String hr_HRPaCQ_setFormManagers = domain + "/notescq/notescreatedwzgCQD";//管理层提交公出单接口
    public static String hr_HRPaCQ_view = domain + "/notescq/checkCQForApplyMan";//查询一次公出信息

    //出差单接口
    public static String hr_HrErrand_celTimes = domain + "/notesccd/setCCdays";//计算出差时长
    public static String hr_HrErrand_setFormNotManagers = domain + "/notesccd/notescreateCCD";//非管理层提交出差单接口
    public static String hr_HrErrand_setFormManagers = domain + "/notesccd/notescreatedwzgCCD";//管理层提交出差单接口
    /**
     * The path segment is checkCCQForApplyMan, not checkCCDForApplyMan, so it must be copied
     * letter for letter when it is repeated in setZSorTEST.
     */
    public static String hr_HrErrand_view = domain + "/notesccd/checkCCQForApplyMan";//查询一次出差信息

    //出差延期单接口
    public static String hr_HrErrandDelay_celTimes = domain + "/notesccyq/setCCYQdays";//计算延期出差时长
    public static String hr_HrErrandDelay_setFormNotManagers = domain + "/notesccyq/notescreateCCYQ";//非管理层提交出差延期单接口
    public static String hr_HrErrandDelay_setFormManagers = domain + "/notesccyq/notescreatedwzgCCYQ";//管理层提交出差延期单接口
    public static String hr_HrErrandDelay_view = domain + "/notesccyq/checkCCYQForApplyMan";//查询一次延期信息
    /**
     * This field has no counterpart in the plain trip group above, but it is still rewritten in
     * setZSorTEST, which keeps the delay group complete after a switch.
     */
    public static String hr_HrErrandDelay_getQcdh = domain + "/notesccyq/getCCDNo";//获取该申请人的出差单单号


    //DY3.0的在线逐级审批
    public static String pcm_EletricalSafety_view = domain + "/notesqsd/checkQSDForDutyMan";//查询是否待签名
    public static String pcm_EletricalSafety_setFormDY3 = domain + "/notesqsd/notesOperateQSD4";//DY3.0的提交
    public static String pcm_EletricalSafety_setFormDYState3 = domain + "/notesqsd/notesQSDSDWZG3";//DY3.0的驳回
    /**
     * Together with the three paths above, this shares the /notesqsd root, and all four are
     * reassigned in setZSorTEST.
     */
    public static String pcm_EletricalSafety_getQrCodeDetails = domain + "/notesqsd/checkQRcode";//DY3.0的扫描二维码 获取信息

    //图片上传接口
    public static String imageurl = domain + "/main/upload";


    //预录员工-提交入职信息接口，代为操作
    //提交预录员工-员工
    public static String affair_ticket_setFormNotManagers = domain + "/notesdp/notescreateDP";
    //提交预录员工-主管
    public static String affair_ticket_setFormManagers = domain + "/notesdp/notescreatedwzgDP";
    //查询是否是预入职单
    public static String affairs_ticket_view = domain + "/notesdp/checkDPForApplyMan";
    //代为新建-获取能看到的申请人列表
    public static String affairs_getCostcenter = domain + "/notesdp/getCostcenter";
    //代为新建-获取该申请人所属部门的上一级主管
    public static String affairs_getDeptApprove = domain + "/notesdp/getdeptapprove";

    //一事一议系列
    public static String getCompanyTableName = domain + "/common/getfromName";

    //判断是否是部门总经理
    public static String checkIsDeptManager = domain + "/notes/checkforuser";

    //获取部门总经理
    public static String getDeptManager = domain + "/common/getDeptManager";


    // 本人账户信息
    public static String AccountInfo = "AccountInfo";


    //锁屏接口
    public static String getLockInfo = "/lock/getLockInfo";
    /**
     * Like getLockInfo just above, these hold bare paths with no base prefix. setZSorTEST does not
     * assign them, so their values stay as declared when the base is switched.
     */
    public static String lockWorkReport = "/lock/workReport";
    public static String lockRecordReport = "/lock/lockRecordReport";

    //预入职员工 修改个人信息接口
    //个人信息-读取个人信息
    public static String hr_HRPersonalRead = domain + "/noteszzygzl/GET_PERSONAL_BASIC";
    //个人信息-修改基本信息
    public static String hr_HRPersonalSetData = domain + "/noteszzygzl/FAMST_COMMUNICATION_OPERATION";
    //预入职信息-修改个人信息接口Lis
    public static String hr_HRPersonalRelations = domain + "/noteszzygzl/RELATIONS_OPERATION";
    //查询一天是否有重庆市的代理人
    public static String checkDLRForApplyMan = domain + "/notesdlr/checkDLRForApplyMan";
    //查询是否是重庆市的员工
    public static String checkDLRCompany = domain + "/notesdlr/checkDLRCompany";
    //新建代理人
    public static String notessetDLR = domain + "/notesdlr/notessetDLR";


    //代验人领取请验单
    public static String checkQYJLForDutyMan = domain + "/notesdyrlqy/checkQYJLForDutyMan"; //查询一天是否有电工领取请验单
    /**
     * The pcno variants sit beside the plain ones under the same /notesdyrlqy root, and each pair
     * is rewritten together in setZSorTEST.
     */
    public static String checkQYJLForDutyManpcno = domain + "/notesdyrlqy/checkQYJLForDutyManpcno"; //查询一天是否有电工领取请验单-批次
    public static String notesOperate = domain + "/notesdyrlqy/notesOperate"; //电工领取请验单的创建
    public static String notesOperatepcno = domain + "/notesdyrlqy/notesOperatepcno";  //电工领取请验单的创建-批次


    //培训记录查询
    public static String training = domain + "/sappxjl/ZHR_APP_TRAINING";


    //理货单新建
    public static String notescreatePallet = domain + "/notesPallet/notescreatePallet";
    /**
     * Lies between the pallet create path and the customer-data path. setZSorTEST rewrites all
     * three fields.
     */
    public static String checkPalletMForDutyMan = domain + "/notesPallet/checkPalletMForDutyMan";
    //        理货单获取SAP客户名称
    public static String getCUSTOMER = domain + "/notesPallet/ZBAPI_GET_CUSTOMER_DATA";

    /**
     * Returns domain only. setZSorTEST never assigns domain, so after a switch this can still
     * return the class-load base while the endpoint fields use the new one.
     */
    public static String getDomain() {
        return domain;
    }

    /**
     * Assigns domain alone. The endpoint fields were already built from the old value, so this
     * call by itself moves no endpoint; only setZSorTEST rebuilds them.
     */
    public static void setDomain(String domain) {
        Services_Interface.domain = domain;
    }

    /**
     * Rebuilds each domain-based endpoint field by appending its fixed path to baseUrl, using one
     * plain assignment per field. It leaves domain, AccountInfo and the lock paths unchanged.
     * Plain string concatenation is used, so a null baseUrl yields values beginning with "null",
     * and a base "B/" with a trailing slash gives "B//main/NotesLogin".
     */
    public static void setZSorTEST(String baseUrl) {
        //设置公有的接口
        nlogin = baseUrl + "/main/NotesLogin";
        // Only the fields are reassigned. A URL string that a caller copied out of a field before
        // this call keeps the old address.
        mlogin = baseUrl + "/main/MobileLogin";
        regist1 = baseUrl + "/main/verifyRegistCode";
        bdmobile = baseUrl + "/main/NotesTellNo";
        notesAPPUnlock = baseUrl + "/main/NotesAppUnlock";
        updateVersion = baseUrl + "/main/QueryVersion";
        //公告接口
        zbgg = baseUrl + "/main/notesreceiveZbgg";//招标公告列表
        zkrools = baseUrl + "/main/notesreceiveGzzd";//规章制度列表
        gsgg = baseUrl + "/main/notesreceiveGsgg";//公司公告列表
        meeting = baseUrl + "/noteshygl/managemeet";//会议列表
        //问卷调查接口
        questionnaire = baseUrl + "/main/notesreceiveQuestion";//问卷调查列表
        //密码找回界面
        getYzm1 = baseUrl + "/main/verifyRegistReCode";//忘记密码，验证手机唯一性，发送验证码
        changepwd = baseUrl + "/main/NotesChangePassword";//修改密码接口
        notesUnlock = baseUrl + "/main/NotesUnlock";//忘记密码修改成功解锁账号
        //首页第三栏
        //1，工资条查询接口
        //2，工资奖金条查询接口
        salaryxz = baseUrl + "/sap/ZPERSONAL_XZCX";//定调薪记录接口
        // The /sap, /sapKQCX and /sapCI paths here must match their declarations. A mismatch would
        // leave the salary and attendance queries pointing at different paths before and after a
        // switch.
        salarybonus = baseUrl + "/sap/ZPERSONAL_BONUS";//历史工资奖金条
        salarybonusNZJ = baseUrl + "/sap/ZPERSONAL_BONUSNEW";//奖金条详情
        salarybonusJXJ = baseUrl + "/sap/ZPERSONAL_BONUSQPB";//绩效奖详情
        kaoqincx = baseUrl + "/sapKQCX/ZPERSONAL_KQCX";//考勤查询接口
        dakacx = baseUrl + "/sapCI/ZHR_TEVEN";//打卡信息查询接口
        appusername = baseUrl + "/main/appusername";
        //考勤主管查询
        HRSchedule_person = baseUrl + "/main/noteshrSchedule";//考勤主管查询当前总经理下面所有员工
        // 通讯录
        getCommonACM = baseUrl + "/main/allHREmployee";
        // When adding a new endpoint field, add its assignment in this method as well. Otherwise
        // it stays on the class-load base while its neighbours move.
        getAllHREmployee = baseUrl + "/main/allHRnEmployee";
        // 逻辑删除单据的接口
        deleteForm = baseUrl + "/notesccd/notessetzuofei";
        //岗位评测接口
        affairs_gwpc = baseUrl + "/notes/notescreateGWPC";//新建岗位评测
        //岗位评测接口-代他人操作
        affairs_gwpcZG = baseUrl + "/notes/notescreatedwzg";//新建岗位评测代为操作
        //岗位评测接口-查询是有我参加过该考试
        affairs_gwpc_view = baseUrl + "/notes/checkGWPCForApplyMan";//查询我是否参加过岗位评测，参加过则不在显示弹窗
        //请假表单
        hr_HRAbsence_checkAgent = baseUrl + "/notes2/Dlrjiandang";//提交之前检查是否有代理人
        //计算考勤时间
        hr_HRAbsence_celTimes = baseUrl + "/notes2/calculateHrScheduleHours";//计算考勤时间
        //提交请假单-非管理层
        hr_HRAbsence_setFormNotManagers = baseUrl + "/notes2/notescreateQJ";//提交请假单-非管理层
        //提交请假单-管理层
        hr_HRAbsence_setFormManagers = baseUrl + "/notes2/notescreatedwzgQJ";//提交请假单-管理层
        //查询一天请假单次数
        hr_HRAbsence_QJview = baseUrl + "/notes2/checkQJForApplyMan";//查询一天请假单次数
        //补卡单接口
        hr_HRPaJB_setFormNotManagers = baseUrl + "/notesjbsq/notescreateJBSQD";//提交补卡单接口
        // Each assignment depends only on baseUrl, so the order of these lines does not change any
        // result.
        hr_HRPaJB_view = baseUrl + "/notesjbsq/checkJBSQForApplyMan";//查询一个补卡次数
        //公出单接口
        getScheduleDefineDWSA01 = baseUrl + "/notescq/getScheduleDefineDWSA01";//提交公出单获取考勤到达转换时长
        hr_HRPaCQ_celTimes = baseUrl + "/notescq/setScheduleDefineDWSAHours";//计算考勤到达转换时长和公出时长
        hr_HRPaCQ_setFormNotManagers = baseUrl + "/notescq/notescreateCQD";//非管理层提交公出单接口
        hr_HRPaCQ_setFormManagers = baseUrl + "/notescq/notescreatedwzgCQD";//管理层提交公出单接口
        hr_HRPaCQ_view = baseUrl + "/notescq/checkCQForApplyMan";//查询一次公出信息
        //出差单接口
        hr_HrErrand_celTimes = baseUrl + "/notesccd/setCCdays";//计算出差时长
        hr_HrErrand_setFormNotManagers = baseUrl + "/notesccd/notescreateCCD";//非管理层提交出差单接口
        hr_HrErrand_setFormManagers = baseUrl + "/notesccd/notescreatedwzgCCD";//管理层提交出差单接口
        hr_HrErrand_view = baseUrl + "/notesccd/checkCCQForApplyMan";//查询一次出差信息
        //出差延期单接口
        hr_HrErrandDelay_celTimes = baseUrl + "/notesccyq/setCCYQdays";//计算延期出差时长
        hr_HrErrandDelay_setFormNotManagers = baseUrl + "/notesccyq/notescreateCCYQ";//非管理层提交出差延期单接口
        hr_HrErrandDelay_setFormManagers = baseUrl + "/notesccyq/notescreatedwzgCCYQ";//管理层提交出差延期单接口
        hr_HrErrandDelay_view = baseUrl + "/notesccyq/checkCCYQForApplyMan";//查询一次延期信息
        // Keeps the delay group's extra order-number lookup on the same base as its submit paths.
        hr_HrErrandDelay_getQcdh = baseUrl + "/notesccyq/getCCDNo";//获取该申请人的出差单单号
        //DY3.0的在线逐级审批
        pcm_EletricalSafety_view = baseUrl + "/notesqsd/checkQSDForDutyMan";//查询是否待签名
        pcm_EletricalSafety_setFormDY3 = baseUrl + "/notesqsd/notesOperateQSD4";//DY3.0的提交
        pcm_EletricalSafety_setFormDYState3 = baseUrl + "/notesqsd/notesQSDSDWZG3";//DY3.0的驳回
        // The four /notesqsd paths are reassigned in the same order as their declarations, which
        // makes the two lists easy to compare line by line.
        pcm_EletricalSafety_getQrCodeDetails = baseUrl + "/notesqsd/checkQRcode";//DY3.0的扫描二维码 获取信息

        //图片上传接口
        imageurl = baseUrl + "/main/upload";

        //预录员工-提交入职信息接口，代为操作
        //提交预录员工-员工
        affair_ticket_setFormNotManagers = baseUrl + "/notesdp/notescreateDP";
        //提交预录员工-主管
        affair_ticket_setFormManagers = baseUrl + "/notesdp/notescreatedwzgDP";
        //查询是否是预入职单
        affairs_ticket_view = baseUrl + "/notesdp/checkDPForApplyMan";
        //代为新建-获取能看到的申请人列表
        affairs_getCostcenter = baseUrl + "/notesdp/getCostcenter";
        //代为新建-获取该申请人所属部门的上一级主管
        affairs_getDeptApprove = baseUrl + "/notesdp/getdeptapprove";

        //预入职员工 修改个人信息接口
        //个人信息-读取个人信息
        hr_HRPersonalRead = baseUrl + "/noteszzygzl/GET_PERSONAL_BASIC";
        //个人信息-修改基本信息
        hr_HRPersonalSetData = baseUrl + "/noteszzygzl/FAMST_COMMUNICATION_OPERATION";
        //预入职信息-修改个人信息接口Lis
        hr_HRPersonalRelations = baseUrl + "/noteszzygzl/RELATIONS_OPERATION";

        // These three appear later here than in the declarations. Because each value depends only
        // on baseUrl, the placement has no effect.
        getCompanyTableName = baseUrl + "/common/getfromName";
        checkIsDeptManager = baseUrl + "/notes/checkforuser";
        getDeptManager = baseUrl + "/common/getDeptManager";

        //查询一天是否有重庆市的代理人
        checkDLRForApplyMan = baseUrl + "/notesdlr/checkDLRForApplyMan";
        //查询是否是重庆市的员工
        checkDLRCompany = baseUrl + "/notesdlr/checkDLRCompany";
        //新建代理人
        notessetDLR = baseUrl + "/notesdlr/notessetDLR";


        //代验人领取请验单
        checkQYJLForDutyMan = baseUrl + "/notesdyrlqy/checkQYJLForDutyMan"; //查询一天是否有电工领取请验单
        // Mirrors the declaration block exactly, including the pcno batch variants, so each pair
        // moves to the new base together.
        checkQYJLForDutyManpcno = baseUrl + "/notesdyrlqy/checkQYJLForDutyManpcno"; //查询一天是否有电工领取请验单-批次
        notesOperate = baseUrl + "/notesdyrlqy/notesOperate"; //电工领取请验单的创建
        notesOperatepcno = baseUrl + "/notesdyrlqy/notesOperatepcno";  //电工领取请验单的创建-批次


        //培训记录查询
        training = baseUrl + "/sappxjl/ZHR_APP_TRAINING";


        //理货单新建
        notescreatePallet = baseUrl + "/notesPallet/notescreatePallet";
        // This is the last group of reassignments. The lock paths and AccountInfo never appear in
        // this method, so they are never rewritten from baseUrl.
        checkPalletMForDutyMan = baseUrl + "/notesPallet/checkPalletMForDutyMan";
        //        理货单获取SAP客户名称
        getCUSTOMER = baseUrl + "/notesPallet/ZBAPI_GET_CUSTOMER_DATA";
    }
}
