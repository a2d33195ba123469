/*
 * Lets the user create a new problem point for a meeting or, when a problem bean is passed in,
 * edit or delete an existing one. The screen collects the text, a responsible person and up to
 * nine pictures, checks them, and sends them through the presenter. On create, edit or delete
 * success it posts an EventBus event with flag 40 and finishes. The person is picked on a separate
 * selector opened with flag 38 and comes back through onEventMainThread. Pictures go from the add
 * tile, through the permission callbacks and the Matisse picker, to onActivityResult;
 * FileUploadUtil then drives uploads and refreshes through mHandler.
 */
package com.almetec.jy.jycreative.activity.provider.manage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.almetec.jy.jycreative.MyApplication
import com.almetec.jy.jycreative.R
import com.almetec.jy.jycreative.base.BaseActivity
import com.almetec.jy.jycreative.basecallback.IFilePictureCallBack
import com.almetec.jy.jycreative.bean.DepartmentBean
import com.almetec.jy.jycreative.bean.EMeetingEmpEditBean
import com.almetec.jy.jycreative.bean.Employee
import com.almetec.jy.jycreative.bean.EventBusEMeetingBean
import com.almetec.jy.jycreative.bean.EventFilterBean
import com.almetec.jy.jycreative.bean.LoginBean
import com.almetec.jy.jycreative.bean.MeetingBean
import com.almetec.jy.jycreative.bean.MeetingPictureBean
import com.almetec.jy.jycreative.bean.MeetingTaskBean
import com.almetec.jy.jycreative.filepicker.model.FileEntity
import com.almetec.jy.jycreative.mvp.contract.CreateProblemContract
import com.almetec.jy.jycreative.mvp.model.CreateProblemModel
import com.almetec.jy.jycreative.mvp.presenter.CreateProblemPresenter
import com.almetec.jy.jycreative.utils.DeepCopyObject
import com.almetec.jy.jycreative.utils.FileUploadUtil
import com.almetec.jy.jycreative.utils.InputUtil
import com.almetec.jy.jycreative.utils.LanguageV2Util
import com.almetec.jy.jycreative.utils.TextChangeUtil
import com.almetec.jy.jycreative.widget.MeetingUploadPicComponent
import com.almetec.jy.jycreative.widget.TitleBar
import com.zhihu.matisse.Matisse
import java.util.ArrayList
import java.util.HashMap
import org.greenrobot.eventbus.EventBus

/**
 * @des 新增问题点
 */
class CreateProblemActivity : BaseActivity(), View.OnClickListener, CreateProblemContract.View {

    /**
     * Set only in initPresenter, from the base class's getPresenter factory, cast to the concrete
     * presenter type.
     */
    private lateinit var presenter: CreateProblemPresenter
    //会议信息
    private var meetingBean: MeetingBean? = null
    /**
     * Stays null until a person is chosen or defaulted. Submitting needs it non-null with a
     * non-zero userId; validation may copy id into userId first.
     */
    private var responseUser: Employee? = null  // 负责人
    /**
     * Non-null means edit mode. It decides delete visibility, whether fields are prefilled, and
     * whether submit creates or edits.
     */
    private var problemBean: MeetingTaskBean? = null

    //上传文件的组件
    private var fileEntityAdd :FileEntity? = null//多图区加号
    private var fileEntityChecked :FileEntity? = null
    /**
     * Holds the entity list shown by the picture component; the add tile is stored in this list as
     * an ordinary entry.
     */
    private var meetingPictureBean: MeetingPictureBean? = null
    private lateinit var meetingUploadPicComponent: MeetingUploadPicComponent
    /**
     * Limit counts real pictures only; the add tile is dropped from the list once this many are
     * present.
     */
    private val PIC_MAX = 9            //图片最大张数
    /**
     * Passed to the picker and checked in onActivityResult; it is separate from permission request
     * code 19.
     */
    private val REQUEST_CODE_CHOOSE_IMAGE = 1      //选择图片
    /**
     * Timestamp used only to throttle message 2 in mHandler.
     */
    private var refreshPictureTime :Long= 0L        //记录上次刷新图片时间

    companion object {
        @JvmStatic
        fun launch(context: Context, meetingBean: MeetingBean) {
            val intent = Intent(context, CreateProblemActivity::class.java)
            intent.putExtra("meetingBean", meetingBean as java.io.Serializable)
            context.startActivity(intent)
        }

        @JvmStatic
        fun launch(context: Context, meetingBean: MeetingBean,problemBean: MeetingTaskBean) {
            val intent = Intent(context, CreateProblemActivity::class.java)
            intent.putExtra("meetingBean", meetingBean as java.io.Serializable)
            intent.putExtra("problemBean", problemBean as java.io.Serializable)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_problem)
        // A missing extra gives null here; later code dereferences meetingBean with !!, so a
        // meeting extra is required.
        meetingBean = intent.getSerializableExtra("meetingBean") as MeetingBean?
        problemBean = intent.getSerializableExtra("problemBean") as MeetingTaskBean?
        this.initView()
        // Must run after initView, because it uses meetingUploadPicComponent, a lateinit assigned
        // there.
        this.loadDate()
        this.initListener()
    }
    override fun initPresenter() {
        super.initPresenter()
        this.presenter = getPresenter(CreateProblemPresenter::class.java, CreateProblemModel::class.java) as CreateProblemPresenter
    }

    override fun initView() {
        findViewById<TitleBar>(R.id.title_bar).tvTitleCh.setText(LanguageV2Util.getText("新增问题点"))

        // Prefills from the stored problem; the !! on responseUser throws if the problem has none.
        if (problemBean!==null){
            //ProblemBean不为空则为编辑模式
            this.responseUser=problemBean!!.responseUser
            findViewById<EditText>(R.id.etProblem).setText(problemBean!!.content)
            findViewById<TextView>(R.id.tvResponseUser).text=String.format("负责人：%s",this.responseUser!!.name)

        }

        //初次创建移除选定的人员，编辑不清除
        if (problemBean==null){
            findViewById<TextView>(R.id.tv_delete).visibility = View.GONE
            // In create mode the app-wide selector caches are reset before any selection, so an
            // earlier screen's picks do not carry over.
            MyApplication.getMyApplication().setCacheMeetingEmpEdit(EMeetingEmpEditBean(HashMap(), HashMap()))//清除参会人
            MyApplication.getMyApplication().setCacheMeetingEmpGroup(EMeetingEmpEditBean(HashMap(), HashMap()))//清除分组
            // Reads the LoginBean saved under this key and registers its department, passed
            // through DeepCopyObject, as the clean department.
            val bean = InputUtil<Any>().readObjectFromLocal(this, "JYCreateL1") as LoginBean
            val deepCopyObject: DeepCopyObject<DepartmentBean?> = DeepCopyObject<DepartmentBean?>()
            MyApplication.getMyApplication().setCleanDepartment(deepCopyObject.deepCopyObjrct(bean.department) as DepartmentBean)


            // Candidates are the meeting's users plus the meeting's own userId/userName entry. If
            // that person is already in users, they are not added a second time.
            val employees = ArrayList<Employee>()
            if (meetingBean!!.users!=null && meetingBean!!.users.size>0) {
                employees.addAll(meetingBean!!.users)
            }
            // Example: userId 0 and empty userName adds nothing; userId 7 with a user whose id is
            // 7 adds nothing; userId 0 with a non-empty name is always added, because the lambda's
            // first test is false.
            if ((meetingBean!!.userId!=0L || !TextUtils.isEmpty(meetingBean!!.userName)) &&
                employees.none { meetingBean!!.userId!=0L && (it.userId==meetingBean!!.userId || it.id==meetingBean!!.userId) }) {
                employees.add(Employee(meetingBean!!.userId, meetingBean!!.userName))
            }
            //默认负责人是会议的唯一参会人
            if (employees.size==1){
                findViewById<TextView>(R.id.tvResponseUser).text=String.format("负责人：%s",employees[0].name)
                this.responseUser=employees[0]
            }
        }else{
            //编辑模式可以删除，新建不可以删除
            findViewById<TextView>(R.id.tv_delete).visibility = View.VISIBLE
        }

        //图片区域
        meetingUploadPicComponent = MeetingUploadPicComponent(mContext, null,MyPictureClickListener());
        findViewById<TextView>(R.id.tv_pic_left).text = LanguageV2Util.getText("图片")+"："
        findViewById<LinearLayout>(R.id.ll_pic).addView(meetingUploadPicComponent)
    }

    override fun loadDate() {
        //初始化图片
        meetingPictureBean = MeetingPictureBean()
        fileEntityAdd = FileEntity("file_add","file_add",5)
        val fileEntities = ArrayList<FileEntity>()
        // Example: 3 stored images give 3 entities plus the add tile, 4 in all; 9 images give 9
        // entities and no add tile.
        if (problemBean!=null && problemBean!!.images!=null && problemBean!!.images.size>0){
            val resource2FileEntityList = FileUploadUtil.getInstance().resource2FileEntityList(problemBean!!.images)
            fileEntities.addAll(resource2FileEntityList)
            if (problemBean!!.images.size<PIC_MAX) {
                fileEntities.add(fileEntityAdd!!)//加号永远在最右边
            }
        }else {
            fileEntities.add(fileEntityAdd!!)
        }
        meetingPictureBean!!.fileEntities = fileEntities
        meetingUploadPicComponent?.updateView(meetingPictureBean!!.fileEntities)
        val str1 = LanguageV2Util.getText("已上传") + "("
        // Label reads like "(completed/all)", and the completed count is then colored light blue
        // through TextChangeUtil.
        val str2: String = meetingPictureBean!!.completeNumbers.toString()+ ""
        val str3 ="/"+meetingPictureBean!!.allNumbers + ")"
        findViewById<TextView>(R.id.tv_pic_right).text = str1 + str2 + str3
        val spannableTextColor = TextChangeUtil.getSpannableTextColor(findViewById<TextView>(R.id.tv_pic_right).text.toString(), str2, ContextCompat.getColor(mContext, R.color.jyy_light_blue))
        findViewById<TextView>(R.id.tv_pic_right).text =spannableTextColor
    }

    private fun initListener() {
        findViewById<RelativeLayout>(R.id.rlPrincipal).setOnClickListener(this)//选择负责人
        findViewById<TitleBar>(R.id.title_bar).tvRightCh.setOnClickListener(this)
        findViewById<TextView>(R.id.tv_delete).setOnClickListener(this)
    }

    /**
     * The title bar's right text is registered in initListener and matched here by
     * R.id.tv_right_title.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlPrincipal ->{
                selectPrincipal()
            }
            R.id.tv_right_title ->{
                submit()
            }

            R.id.tv_delete ->{
                deleteProblem()
            }
        }
    }

    //删除问题点
    private fun deleteProblem() {
        // Guard needed because delete only exists in edit mode; the button is also hidden in
        // create mode.
        if (problemBean!=null) {
            presenter.deleteProblem(problemBean!!.id)
        }
    }

    //提交
    private fun submit() {
        if (problemBean==null){
            createProblem()
        }else{
            editProblem()
        }
    }
    //编辑问题点
    private fun editProblem() {
        val textInput = findViewById<EditText>(R.id.etProblem).text.toString()
        //校验问题点
        if (TextUtils.isEmpty(textInput)){
            showShortToast(R.string.please_enter_question)
            return
        }
        //校验负责人
        if (responseUser==null || responseUser!!.userId ==0L){
            if (responseUser!=null ){
                responseUser!!.userId =responseUser!!.id
            }
            if (responseUser==null){
                showShortToast(R.string.please_select_the_person_in_charge)
                return
            }else if (responseUser!=null && responseUser!!. userId ==0L){
                showShortToast(R.string.please_select_the_person_in_charge)
                return
            }

        }
        //校验图片
        if (FileUploadUtil.getInstance().isUnfinishedFile(meetingPictureBean?.fileEntities)){
            showShortToast(R.string.picture_is_uploading)
            return
        }
        presenter.editProblem(
            content = textInput,emeetingId = meetingBean!!.id,responseUserId = responseUser!!. userId,id =problemBean!!.id,
            images =FileUploadUtil.getInstance().fileEntity2ResourceUploadList(meetingPictureBean?.fileEntities))
    }
    override fun editProblemSuccess() {
        // All three success callbacks do the same thing: notify other screens, then close.
        updateMeetingDetailActivity()
        finish()
    }

    //创建问题点
    private fun createProblem() {
        val trim = findViewById<EditText>(R.id.etProblem).text.toString()
        //校验问题点
        if (TextUtils.isEmpty(trim)){
            showShortToast(R.string.please_enter_question)
            return
        }
        //校验负责人
        if (responseUser==null || responseUser!!.userId==0L){
            if (responseUser!=null ){
                responseUser!!.userId =responseUser!!.id
            }
            if (responseUser==null){
                showShortToast(R.string.please_select_the_person_in_charge)
                return
            }else if (responseUser!=null && responseUser!!.userId==0L){
                showShortToast(R.string.please_select_the_person_in_charge)
                return
            }
        }
        //校验图片
        if (FileUploadUtil.getInstance().isUnfinishedFile(meetingPictureBean?.fileEntities)){
            showShortToast(R.string.picture_is_uploading)
            return
        }

        presenter.createProblem(content=trim,emeetingId=meetingBean!!.id,responseUserId=responseUser!!.userId,
            images =FileUploadUtil.getInstance().fileEntity2ResourceUploadList(meetingPictureBean?.fileEntities)
        )
    }
    override fun createProblemSuccess() {
        updateMeetingDetailActivity()
        finish()
    }
    //删除问题点
    override fun deleteProblemSuccess() {
        updateMeetingDetailActivity()
        finish()
    }

    //通知会议详情内容更新
    private fun updateMeetingDetailActivity() {
        // Posts flag 40 on the default bus. This activity's own handler only reacts to 38, so it
        // ignores this event.
        val filterBean = EventFilterBean(EventBusEMeetingBean(40))
        EventBus.getDefault().post(filterBean)
    }

    //选择负责人
    private fun selectPrincipal() {

        // Caches are reset on every open of the selector, so each pick starts from an empty
        // selection.
        MyApplication.getMyApplication().setCacheMeetingEmpEdit(EMeetingEmpEditBean(HashMap(), HashMap()))//清除参会人
        MyApplication.getMyApplication().setCacheMeetingEmpGroup(EMeetingEmpEditBean(HashMap(), HashMap()))//清除分组
        val bean = InputUtil<Any>().readObjectFromLocal(this, "JYCreateL1") as LoginBean
        val deepCopyObject: DeepCopyObject<DepartmentBean?> = DeepCopyObject<DepartmentBean?>()
        MyApplication.getMyApplication().setCleanDepartment(deepCopyObject.deepCopyObjrct(bean.department) as DepartmentBean)


        val employees = ArrayList<Employee>()
        if (meetingBean!!.users!=null && meetingBean!!.users.size>0) {
            employees.addAll(meetingBean!!.users)
        }
        if ((meetingBean!!.userId!=0L || !TextUtils.isEmpty(meetingBean!!.userName)) &&
            employees.none { meetingBean!!.userId!=0L && (it.userId==meetingBean!!.userId || it.id==meetingBean!!.userId) }) {
            employees.add(Employee(meetingBean!!.userId, meetingBean!!.userName))
        }

        // Flag 38 here must match the flag checked in onEventMainThread, or the chosen person
        // never reaches this screen. The employees list built above is passed as the candidates.
        toEMeetingEmpEdit(38,
            1, LanguageV2Util.getText("参会人"),LanguageV2Util. getText("确定"),
            ArrayList<Employee>(),null,employees, 50, true, -1, -1,false,null)
    }
    override fun onEventMainThread(filterBean: EventFilterBean?) {
        super.onEventMainThread(filterBean)
        val bean = filterBean?.eventBusEMeetingBean
        if (bean != null) {
            // A flag-38 event replaces any earlier choice; the !! throws if the event carries no
            // employee.
            if (bean.flag == 38) {
                responseUser=bean.employee
                findViewById<TextView>(R.id.tvResponseUser).text=  String.format("负责人：%s",responseUser!!.name)
            }
        }
    }

    //图片上传模块相关

    //计算最大可选数量=PIC_MAX -(实际size-1)
    fun calculateMaxNo():Int{
        var maxNo = PIC_MAX
        if (meetingPictureBean != null) {
            maxNo = PIC_MAX -(meetingPictureBean!!.fileEntities.size-1)
        }
        return maxNo
    }
    override fun hasPermission(context: Context?, requestCode: Int) {
        // Already-granted permission takes the same path as a permission granted just now.
        onPermissionSuccess(requestCode) //如果有权限,直接执行权限同意后的操作
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        onPermissionSuccess(requestCode)
    }

    private fun onPermissionSuccess(requestCode: Int) {
        when (requestCode) {
            // 19 is the permission request code that onAdd passes to toAddImage.
            19 ->{   //选择图片
                var MaxCount=PIC_MAX
                if (meetingPictureBean != null) {
                    // Same formula as calculateMaxNo, so the picker's limit matches what the add
                    // tile offered.
                    MaxCount = PIC_MAX- (meetingPictureBean!!.fileEntities.size-1)
                }
                matisseOpen(this,MaxCount,REQUEST_CODE_CHOOSE_IMAGE)
            }
        }
    }
    //选择图片后返回
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // With RESULT_OK, data is assumed non-null; obtainPathResult gives the selected local
        // paths.
        if (resultCode == RESULT_OK  && requestCode== REQUEST_CODE_CHOOSE_IMAGE) {
            val mSelected = Matisse.obtainPathResult(data!!)
            //图片后处理
            FileUploadUtil.getInstance().onActivityResultUploadImage(this,PIC_MAX,mHandler,meetingPictureBean,meetingUploadPicComponent,mSelected,1,2)
        }
    }

    /**
     * Message codes: -4 and 1 refresh the grid, -3 uploads the FileEntity under bundle key
     * "fileEntity", and 2 is a throttled refresh. Every branch returns early once the activity is
     * finishing, so views are not touched after finish.
     */
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                -4 ->{  // 刷新界面
                    if (isFinishing) {
                        return
                    }
                    meetingUploadPicComponent?.updateView(meetingPictureBean!!.fileEntities)
                }
                -3 -> {  //上传文件
                    if (isFinishing) {
                        return
                    }
                    // Inside the object, this is the Handler, so upload progress is posted back to
                    // this same handler.
                    FileUploadUtil.getInstance().onUploadFile(this@CreateProblemActivity ,msg.data.getSerializable("fileEntity") as FileEntity,this,2,1)
                }
                1 ->{  // 刷新界面
                    if (isFinishing) {
                        return
                    }
                    meetingUploadPicComponent?.updateView(meetingPictureBean!!.fileEntities)
                }
                2 -> { // 刷新界面，两次刷新间隔需超过500毫秒
                    if (isFinishing) {
                        return
                    }
                    // Example: after a refresh at t=1000, a message at 1300 is dropped and one at
                    // 1600 refreshes. A dropped refresh is not retried, so a later message has to
                    // bring the grid up to date.
                    if (System.currentTimeMillis() - refreshPictureTime > 500L) {
                        meetingUploadPicComponent?.updateView(meetingPictureBean!!.fileEntities)
                        refreshPictureTime = System.currentTimeMillis()
                    }
                }
            }
        }
    }
    //图片点击操作
    private inner class MyPictureClickListener :IFilePictureCallBack {
        override fun onAdd() {  //添加图片
            // Starts the permission flow with code 19; once granted, onPermissionSuccess opens the
            // picker with REQUEST_CODE_CHOOSE_IMAGE.
            toAddImage(this@CreateProblemActivity,calculateMaxNo(),19,REQUEST_CODE_CHOOSE_IMAGE)
        }

        override fun onDelete(fileEntity: FileEntity) { //删除图片
            if (meetingPictureBean == null || meetingPictureBean!!.fileEntities == null || meetingPictureBean!!.fileEntities.size <= 0) {
                return
            }
            // Entries with status 2 get the uploading toast and stay in the list; any other status
            // is removed.
            if (fileEntity.status==2) {
                showShortToast(R.string.picture_is_uploading)
            } else {
                // The list is changed in place through the bean's reference, then the grid is
                // redrawn from it.
                FileUploadUtil.getInstance().deleteImageFileFromList(PIC_MAX, meetingPictureBean!!.fileEntities, fileEntity,fileEntityAdd)
                meetingUploadPicComponent?.updateView(meetingPictureBean!!.fileEntities)
            }
        }

        override fun onCheckDetail(position: Int) { //查看详情
            if (meetingPictureBean == null || meetingPictureBean!!.fileEntities == null || meetingPictureBean!!.fileEntities.size <= 0) {
                return
            }
            //跳转大图
            val imagePaths = ArrayList<String>()
            for (fileEntity in meetingPictureBean!!.fileEntities) {
                // Takes a path from every entry, the add tile included, so that position, an index
                // into the full list, still points at the same item in imagePaths.
                imagePaths.add(fileEntity.objectKey);
            }
            checkPictureLargeActivity(imagePaths, position)
        }
    }
}
